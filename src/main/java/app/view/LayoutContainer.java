package app.view;

import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import java.awt.geom.Point2D;

/**
 * What a layout pass works on: the edges with their connectors, the node boxes and the data maps.
 */
public interface LayoutContainer {

    /**
     * The data map registered under key, or null.
     */
    ItemMap getMap(Object key);

    /**
     * The number of edges.
     */
    int size();

    /**
     * The first edge.
     */
    Object rootNode();

    EdgeCursor directionCursor();

    Insets getInsets(NodeHandle node);

    ConnectorShape getConnector(DirectionKind edge);

    Point2D sourceAnchor(DirectionKind edge);

    Point2D targetAnchor(DirectionKind edge);
}
