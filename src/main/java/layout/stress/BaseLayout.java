/*
 * Holds distance settings and per-node side offsets shared by stress layouts, and supplies two
 * placement paths. assignPositions stacks node groups one after another along y, while layout runs
 * prepare, then the subclass's configure, then reset. prepare fills the lengths map either from a
 * Solver or from the graph's LENGTH_KEY map, then widens each gap by neighbouring side offsets.
 * configure receives that map and getLength reads it until reset clears it. The edge, half and
 * offset helpers read the graph's side maps and give pinned nodes no offsets.
 */
package layout.stress;

import app.text.Label;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;
import graph.WritableItemMap;
import layout.ShapeItem;
import util.MapFactory;

public abstract class BaseLayout implements LayoutKeys {
    /**
     * Defaults used until a setter replaces them; each setter rejects negatives but accepts zero,
     * so setMaxLength(0) is legal while setMaxLength(-1) throws.
     */
    protected double           minLength = 20.0;
    protected double           maxLength = 60.0;
    protected double           spacing = 5.0;
    protected double           padding = 0.0;
    /**
     * Nodes with a non-null entry get zero side offsets; the offset helpers dereference this map,
     * so setPinned must be called before they or layout run.
     */
    protected WritableItemMap  pinned;
    protected Object           tag;
    protected ShapeItem        graph;
    /**
     * Per-node gap lengths built by prepare, passed to configure, and set back to null by reset.
     */
    protected WritableItemMap  lengths;

    protected BaseLayout() {
        
    }

    public void setSpacing (double d) {
        if (d < 0)
            throw new IllegalArgumentException(
                      "Minimum distance should be non-negative: " + d);
        
        this.spacing = d;
    }
    
    public void setPadding (double d) {
        if (d < 0)
            throw new IllegalArgumentException(
                      "Minimum distance should be non-negative: " + d);
        
        this.padding = d;
    }
    
    public double getSpacing() {
        return spacing;
    }
    
    public double getPadding() {
        return padding;
    }

    public void setMinLength (double d) {
        if (d < 0)
            throw new IllegalArgumentException(
                      "Minimum distance should be non-negative: " + d);
        
        this.minLength = d;
    }
    
    public void setMaxLength (double d) {
        if (d < 0)
            throw new IllegalArgumentException(
                      "Minimum distance should be non-negative: " + d);
        
        this.maxLength = d;
    }
    
    public void setPinned (WritableItemMap fixedNodes) {
        this.pinned = fixedNodes;
    }
    
    public double getMinLength() {
        return minLength;
    }
    
    public double getMaxLength() {
        return maxLength;
    }

    public void setTag (Object tag) {
        this.tag = tag;
    }

    /**
     * Converts each list to its node set and delegates, keeping the group order.
     */
    public void layoutGroups (ShapeItem graph, NodeList[] nl) {
        NodeSet[] ns = new NodeSet[nl.length];
        for (int i = 0; i < nl.length; ++i) {
            ns[i] = nl[i].nodes();
        }
        assignPositions(graph, ns);
    }
    
    public void assignPositions (ShapeItem graph, NodeSet[] ns) {
        // gmax[i] is the tallest node height in group i, starting from zero so an empty group
        // contributes zero height.
        double[] gmax = new double[ns.length];
        for (int i = 0; i < ns.length; ++i) {
            double max = 0;
            NodeSet s = ns[i];
            for (s.toFirst(); s.isValid(); s.advance()) {
                max = Math.max(max, graph.getHeight(s.node()));
            }
            gmax[i] = max;
        }
        // each group goes after the previous one, its nodes centered on the tallest
        double x = 0;
        for (int i = 0; i < ns.length; ++i) {
            // The step after a group starts at maxLength and only grows when the tag map holds a
            // larger value on one of the group's edges.
            double dx = getMaxLength();
            NodeSet s = ns[i];
            for (s.toFirst(); s.isValid(); s.advance()) {
                NodeHandle u = s.node();
                // Half the difference to the tallest node centres the node; with gmax 30 and
                // height 10 the node goes to the running offset plus 10.
                double w = gmax[i] - graph.getHeight(u);
                graph.setLocation(u, new Label(graph.getX(u),
                                             x + w / 2));
            }
            if (tag != null) {
                ItemMap sizes = graph.getItemMap(tag);
                if (sizes != null) {
                    for (s.toFirst(); s.isValid(); s.advance()) {
                        for (EdgeCursor r = s.node().edges(); r.isValid(); r.advance()) {
                            dx = Math.max(dx, sizes.getDouble(r.edge()));
                        }
                    }
                }
            }
            // With gmax 30 and the default step 60, the next group starts 90 further on.
            x += gmax[i] + dx;
            // Rewinds the cursor so the caller's node set can be walked again.
            s.toFirst();
        }
    }

    /**
     * Order matters: prepare builds this.lengths, configure consumes it, and reset discards it
     * afterwards.
     */
    public void layout (ShapeItem graph, NodeList[] nl, ItemMap lengths) {
        this.graph = graph;
        prepare(nl);
        configure(nl, this.lengths);
        reset();
    }

    protected abstract void configure (
        NodeList[] nl, ItemMap lengths);
    
    
    public double getLeftEdge (NodeHandle nh) {
        return graph.getX(nh) - getLeftOffset(nh);
    }
    
    public double getRightEdge (NodeHandle nh) {
        return graph.getX(nh) + graph.getWidth(nh) + getRightOffset(nh);
    }
    
    public double getTopEdge (NodeHandle nh) {
        return graph.getY(nh) - getTopOffset(nh);
    }

    public double getBottomEdge (NodeHandle nh) {
        return graph.getY(nh) + graph.getHeight(nh) + getBottomOffset(nh);
    }
    
    public double getCenterX (NodeHandle nh) {
        return graph.getWidth(nh)
                + getLeftOffset(nh) + getRightOffset(nh);
    }
    
    public double getCenterY (NodeHandle nh) {
        return graph.getHeight(nh)
                + getTopOffset(nh) + getBottomOffset(nh);
    }

    /**
     * Pinned nodes get zero; otherwise the value comes from the LEFT_KEY map, or zero when the
     * graph has none. The other three offset getters follow the same rule with their own keys.
     */
    public double getLeftOffset (NodeHandle nh) {
        if (pinned.get(nh) != null) return 0;
        ItemMap sizes = graph.getItemMap(LEFT_KEY);
        return sizes != null ? sizes.getDouble(nh) : 0;
    }
    
    public double getRightOffset (NodeHandle nh) {
        if (pinned.get(nh) != null) return 0;
        ItemMap sizes = graph.getItemMap(RIGHT_KEY);
        return sizes != null ? sizes.getDouble(nh) : 0;
    }
    
    public double getTopOffset (NodeHandle nh) {
        if (pinned.get(nh) != null) return 0;
        ItemMap sizes = graph.getItemMap(TOP_KEY);
        return sizes != null ? sizes.getDouble(nh) : 0;
    }
    
    public double getBottomOffset (NodeHandle nh) {
        if (pinned.get(nh) != null) return 0;
        ItemMap sizes = graph.getItemMap(BOTTOM_KEY);
        return sizes != null ? sizes.getDouble(nh) : 0;
    }
    
    /**
     * Half the width plus the left offset, so a node 40 wide with offset 5 gives 25.
     */
    public double getLeftHalf (NodeHandle nh) {
        return graph.getWidth(nh) / 2 + getLeftOffset(nh);
    }
    
    public double getRightHalf (NodeHandle nh) {
        return graph.getWidth(nh) / 2 + getRightOffset(nh);
    }
    
    public double getTopHalf (NodeHandle nh) {
        return graph.getHeight(nh) / 2 + getTopOffset(nh);
    }

    public double getBottomHalf (NodeHandle nh) {
        return graph.getHeight(nh) / 2 + getBottomOffset(nh);
    }

    protected void prepare (NodeList[] nl) {
        ItemMap right = graph.getItemMap(RIGHT_KEY);
        ItemMap left = graph.getItemMap(LEFT_KEY); 
        ItemMap lengths = graph.getItemMap(LENGTH_KEY);
        // A fresh map sized to the graph's node count, so values from an earlier run are not
        // carried over.
        this.lengths = MapFactory.createDoubleMap(new double[graph.nodeCount()]);
        // Without a stored LENGTH_KEY map the Solver computes lengths from spacing, minimum length
        // and the pinned nodes; otherwise each node's stored value is copied.
        if (lengths == null) {
            Solver s = new Solver();
            s.setSpacing(getSpacing());
            s.setMinLength(getMinLength());
            s.computeLengths(graph, nl, pinned, this.lengths);
        } else {
            NodeSet ns = graph.nodes();
            for (; ns.isValid(); ns.advance()) {
                NodeHandle u = ns.node();
                this.lengths.setDouble(u, lengths.getDouble(u));
            }
        }
        // widen each gap by the right side of a node and the left side of its successor
        for (int i = 0; i < nl.length; ++i) {
            for (NodeSet ns = nl[i].nodes(); ns.isValid(); ) {
                NodeHandle u = ns.node();
                // u trails v by one node, so the last node of each list gets no addition; with
                // length 20, right offset 5 and successor left offset 3 the gap becomes 28.
                for (ns.advance(); ns.isValid(); ) {
                    NodeHandle v = ns.node();
                    double x = this.lengths.getDouble(u);
                    if (right != null) {
                        x += right.getDouble(u);
                    }
                    if (left != null) {
                        x += left.getDouble(v);
                    }
                    this.lengths.setDouble(u, x);
                    u = v;
                    ns.advance();
                }
            }
        }
    }
    
    protected double getLength (NodeHandle nh) {
        return lengths.getDouble(nh);
    }
    
    protected void reset() {
        this.lengths = null;
    }

}
