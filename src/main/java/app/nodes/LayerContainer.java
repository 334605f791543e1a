/*
 * Adapts a GraphLayer to the LayoutContainer interface so that a layout can run over the layer's
 * edges. Parent lookups get the identity map; all other map lookups go to the layer's item maps.
 * The edge count, root and cursor all come from graph.edges(). Insets and anchors are derived from
 * node boxes, whose left() and top() give centres.
 */
package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import app.view.ConnectorShape;
import app.view.Insets;
import app.view.LayoutContainer;
import app.view.Side;
import java.awt.geom.Point2D;
import java.util.HashMap;
import util.ItemMapAdapter;

/**
 * A graph layer as a layout container. Each edge is its own parent edge, the end marks are the
 * layer's maps under Side.SOURCE and Side.TARGET, and the anchors are the centres of the end nodes.
 */
class LayerContainer implements LayoutContainer {

    private final GraphLayer graph;

    private final HashMap connectors = new HashMap();

    private final ItemMap parents = new ItemMapAdapter() {
        public Object get(Object key) {
            return key;
        }
    };

    LayerContainer(GraphLayer graph) {
        this.graph = graph;
    }

    public ItemMap getMap(Object key) {
        // The key is compared by identity, so only the very PARENT_KEY object selects the identity
        // map; any other key falls through to the layer's maps.
        if (key == TreeLayout.PARENT_KEY) {
            return parents;
        }
        return graph.getItemMap(key);
    }

    public int size() {
        return graph.edges().size();
    }

    public Object rootNode() {
        return graph.edges().current();
    }

    public EdgeCursor directionCursor() {
        return graph.edges();
    }

    /**
     * Because left() and top() are centres, subtracting and adding half the size recovers the
     * corners. For example, a box set at (10, 20) with size 40×60 has centre (30, 50) and yields
     * insets (10, 20, 50, 80).
     */
    public Insets getInsets(NodeHandle node) {
        NodeBounds bounds = graph.boundsOf(node);
        double halfWidth = bounds.width() * 0.5;
        double halfHeight = bounds.height() * 0.5;
        return new Insets(bounds.left() - halfWidth, bounds.top() - halfHeight, bounds.left() + halfWidth,
            bounds.top() + halfHeight);
    }

    /**
     * Each edge gets one shape, made on first request and kept, so later calls for that edge
     * return the same object.
     */
    public ConnectorShape getConnector(DirectionKind edge) {
        ConnectorShape connector = (ConnectorShape) connectors.get(edge);
        if (connector == null) {
            connector = new ConnectorShape();
            connectors.put(edge, connector);
        }
        return connector;
    }

    public Point2D sourceAnchor(DirectionKind edge) {
        NodeBounds bounds = graph.boundsOf(edge.sourceNode());
        return new Point2D.Double(bounds.left(), bounds.top());
    }

    public Point2D targetAnchor(DirectionKind edge) {
        NodeBounds bounds = graph.boundsOf(edge.targetNode());
        return new Point2D.Double(bounds.left(), bounds.top());
    }
}
