package app.layout.compaction;

import app.geom.Limit;
import app.geom.Spacing;
import app.layout.EdgeOptions;
import app.layout.ShapeItem;
import app.layout.options.WrapperOptions;
import app.reflect.DirectionKind;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.reflect.Query;
import app.text.Label;
import app.util.Marks;

import java.util.ArrayList;

/**
 * Owns a Compactor: holds the caller's settings, does the graph work the compactor asks for and
 * keeps the pieces it registers and the list it publishes.
 */
public class CompactorHost implements Host {
    private final EdgeOptions options;
    private final Limit limit;
    private final int maxSpan;
    private final boolean allowsSpread;
    private final int layoutMode;
    private final boolean wantsOutput;
    private final Compactor compactor;
    private final ArrayList registered = new ArrayList();
    private ArrayList output;
    Tracker tracker = new Tracker();

    public CompactorHost(EdgeOptions options, Limit limit, int maxSpan, boolean allowsSpread,
                         int layoutMode, boolean wantsOutput) {
        this.options = options;
        this.limit = limit;
        this.maxSpan = maxSpan;
        this.allowsSpread = allowsSpread;
        this.layoutMode = layoutMode;
        this.wantsOutput = wantsOutput;
        this.compactor = new Compactor(this);
    }

    /**
     * True when the options allow compaction and every row of the shape is a tree that settles.
     */
    public boolean compact(ShapeItem shape) { return compactor.compact(shape); }

    /**
     * Splits a copy of the shape into pieces that each fit the limit.
     */
    public ArrayList layoutComponents(ShapeItem shape) { return compactor.layoutComponents(shape); }

    /** The list last published, or null. */
    public ArrayList output() { return output; }

    /** Every piece registered so far. */
    public ArrayList registered() { return registered; }

    public EdgeOptions options() { return options; }

    /** The tracker made last is the one the graph work below records in. */
    public Tracker newTracker() {
        tracker = new Tracker();
        return tracker;
    }

    /** The copy carries the map of flagged edges when withMaps is true. */
    public Object copyOptions(boolean withMaps) {
        return withMaps ? new Object[] { WrapperOptions.ITEM_KEY } : null;
    }

    public boolean wantsOutput() { return wantsOutput; }

    public void publish(ArrayList layouts) { output = layouts; }

    public NodeHandle endpointOf(ShapeItem shape, Query query, NodeHandle node) {
        return copyNode(shape, node);
    }

    public void joinLink(Link link, Object head) { link.join(head); }

    /**
     * The new edge runs as the shared edge does when one of the two nodes is an end of it.
     * Otherwise it runs from n2 to n1 when finer is true and from n1 to n2 when it is false.
     */
    public void placeEdge(ShapeItem shape, NodeHandle n1, NodeHandle n2, DirectionKind shared, boolean finer) {
        boolean reverse = finer;
        if(shared != null) {
            if(n1 == shared.to() || n2 == shared.from()) { reverse = true; }
            else if(n1 == shared.from() || n2 == shared.to()) { reverse = false; }
        }
        DirectionKind edge = reverse ? shape.createEdge(n2, n1) : shape.createEdge(n1, n2);
        if(shared != null) { tracker.routeOf(shared).add(edge); }
    }

    public void align(ShapeItem shape) {
    }

    /** Nothing beyond the compactor's own marks is hidden. */
    public void markHidden(ShapeItem shape, Marks marks) {
    }

    /** No space is kept around nodes. */
    public Spacing spacingOf(Object key) { return new Spacing(0, 0, 0, 0); }

    public Limit limit() { return limit; }

    /**
     * Moves the shown nodes so that their common box starts at (0, 0).
     */
    public void normalize(ShapeItem shape) {
        double[] box = boxOf(shape);
        if(box == null) { return; }
        NodeSet it = shape.nodes();
        while(it.hasNext()) {
            NodeHandle n = it.next();
            shape.setLocation(n, new Label(shape.getX(n) - box[0], shape.getY(n) - box[1]));
            it.advance();
        }
    }

    /**
     * True when the common box of the shown nodes is within the limit, which is inclusive. An
     * empty shape fits.
     */
    public boolean isFit(ShapeItem shape) {
        double[] box = boxOf(shape);
        if(box == null) { return true; }
        return box[2] - box[0] <= limit.width() && box[3] - box[1] <= limit.height();
    }

    public int maxSpan() { return maxSpan; }

    public void finish(ShapeItem shape) {
    }

    public boolean allowsSpread() { return allowsSpread; }

    public int layoutMode() { return layoutMode; }

    public void register(ShapeItem shape) { registered.add(shape); }

    public void join(NodeHandle node, NodeHandle other) { tracker.join(node, other); }

    public void joinNodeLink(NodeHandle node, Link link) { link.join(node); }

    public NodeHandle cloneNode(ShapeItem target, NodeHandle model) { return copyNode(target, model); }

    public DirectionKind connect(ShapeItem shape, NodeHandle clone, NodeHandle first, NodeHandle second) {
        return shape.createEdge(first, clone);
    }

    // a new node in shape with the model's box, read from the model's own shape
    private static NodeHandle copyNode(ShapeItem shape, NodeHandle model) {
        layout.ShapeItem from = (layout.ShapeItem)model.getGraph();
        NodeHandle n = shape.createNode();
        shape.setLocation(n, new Label(from.getX(model), from.getY(model)));
        shape.setSize(n, from.getWidth(model), from.getHeight(model));
        return n;
    }

    // left, top, right and bottom of the shown nodes' common box; null when none is shown
    private static double[] boxOf(ShapeItem shape) {
        double[] box = null;
        NodeSet it = shape.nodes();
        while(it.hasNext()) {
            NodeHandle n = it.next();
            double x = shape.getX(n);
            double y = shape.getY(n);
            double r = x + shape.getWidth(n);
            double b = y + shape.getHeight(n);
            if(box == null) { box = new double[] { x, y, r, b }; }
            else {
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], r);
                box[3] = Math.max(box[3], b);
            }
            it.advance();
        }
        return box;
    }
}
