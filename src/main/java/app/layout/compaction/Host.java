package app.layout.compaction;

import app.geom.Limit;
import app.geom.Spacing;
import app.layout.EdgeOptions;
import app.layout.ShapeItem;
import app.reflect.DirectionKind;
import app.reflect.NodeHandle;
import app.reflect.Query;
import app.util.Marks;

import java.util.ArrayList;

/**
 * What a Compactor asks of the layout that owns it: the settings, the graph work on the shape and
 * its pieces, and where finished pieces go.
 */
interface Host {

    EdgeOptions options();

    /** A fresh tracker on every call. */
    Tracker newTracker();

    /** The options a Mapper copies with; true asks for the item maps to be carried along. */
    Object copyOptions(boolean withMaps);

    boolean wantsOutput();

    void publish(ArrayList layouts);

    /** A new node in shape that stands for node at the end of the edges in query. */
    NodeHandle endpointOf(ShapeItem shape, Query query, NodeHandle node);

    void joinLink(Link link, Object head);

    /** Places an edge between the two nodes in shape for the cut edge shared. */
    void placeEdge(ShapeItem shape, NodeHandle n1, NodeHandle n2, DirectionKind shared, boolean finer);

    void align(ShapeItem shape);

    /** Hides what the host keeps out of a walk; marks restores it. */
    void markHidden(ShapeItem shape, Marks marks);

    Spacing spacingOf(Object key);

    Limit limit();

    void normalize(ShapeItem shape);

    boolean isFit(ShapeItem shape);

    int maxSpan();

    void finish(ShapeItem shape);

    boolean allowsSpread();

    int layoutMode();

    void register(ShapeItem shape);

    /** Joins a piece's node with the remaining shape's. */
    void join(NodeHandle node, NodeHandle other);

    void joinNodeLink(NodeHandle node, Link link);

    /** A new node in target with the model's geometry; the model may sit in another shape. */
    NodeHandle cloneNode(ShapeItem target, NodeHandle model);

    /** A new edge in shape between first and the clone; second is first's counterpart. */
    DirectionKind connect(ShapeItem shape, NodeHandle clone, NodeHandle first, NodeHandle second);
}
