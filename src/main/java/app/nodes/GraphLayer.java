package app.nodes;

import app.nodes.hierarchy.HierarchyManager;
import app.reflect.DirectionKind;
import app.reflect.GraphEvent;
import app.reflect.GraphListener;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.reflect.NodeContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A graph as a view shows it: the boxes of its nodes, the drawn form of its edges, the selected
 * nodes and handles, its hierarchy manager and the listeners told of its changes.
 */
public class GraphLayer extends NodeContainer {

    private HierarchyManager hierarchyManager;

    private final HashMap bounds = new HashMap();

    private final HashMap layoutNodes = new HashMap();

    private final List selectedNodes = new ArrayList();

    private final List selectedHandles = new ArrayList();

    private final List graphListeners = new ArrayList();

    private final List selectionListeners = new ArrayList();

    public HierarchyManager getHierarchyManager() {
        return hierarchyManager;
    }

    public void setHierarchyManager(HierarchyManager manager) {
        hierarchyManager = manager;
    }

    /**
     * The box of the node; a node never given one has an empty box at (0, 0).
     */
    public NodeBounds boundsOf(NodeHandle node) {
        NodeBounds box = (NodeBounds) bounds.get(node);
        if (box == null) {
            box = new NodeBounds();
            bounds.put(node, box);
        }
        return box;
    }

    /**
     * Sets the node's box from its upper-left corner and size.
     */
    public void setBounds(NodeHandle node, double x, double y, double width, double height) {
        boundsOf(node).setFrame(x, y, width, height);
    }

    /**
     * The drawn form of the edge. The first call creates it with one handle at the centre of each
     * end node.
     */
    public LayoutNode nodeFor(DirectionKind edge) {
        RouteHost host = (RouteHost) layoutNodes.get(edge);
        if (host == null) {
            host = new RouteHost();
            NodeBounds source = boundsOf(edge.sourceNode());
            NodeBounds target = boundsOf(edge.targetNode());
            host.addHandle(new Handle(edge, source.left(), source.top()));
            host.addHandle(new Handle(edge, target.left(), target.top()));
            layoutNodes.put(edge, host);
        }
        return host;
    }

    public NodeSet selectedNodes() {
        return new NodeSet(selectedNodes.toArray());
    }

    /**
     * A cursor over the selected handles, in the order they were selected.
     */
    public EdgeSelection selectedEdges() {
        return new EdgeSelection(selectedHandles.toArray());
    }

    /**
     * Selects or deselects a node or a handle and tells the selection listeners.
     */
    public void setSelected(Object item, boolean selected) {
        List list = item instanceof Handle ? selectedHandles : selectedNodes;
        if (selected == list.contains(item)) {
            return;
        }
        if (selected) {
            list.add(item);
        } else {
            list.remove(item);
        }
        SelectionEvent event = new SelectionEvent(this, item);
        Object[] listeners = selectionListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((SelectionListener) listeners[i]).onGraph2DSelectionEvent(event);
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        selectionListeners.remove(listener);
    }

    public void addGraphListener(GraphListener listener) {
        graphListeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        graphListeners.remove(listener);
    }

    /**
     * Tells the graph listeners of a change of the given type.
     */
    public void fireGraphEvent(int type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        Object[] listeners = graphListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((GraphListener) listeners[i]).onGraphEvent(event);
        }
    }
}
