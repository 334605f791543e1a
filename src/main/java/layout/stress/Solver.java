package layout.stress;

import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;
import graph.WritableItemMap;
import layout.ShapeItem;

/**
 * Derives the gap length of each node in the lists from spacing, minLength and the pinned nodes.
 * A pinned node keeps just the spacing; every other node gets minLength, but never less than the
 * spacing.
 */
class Solver {
    private double spacing = 0.0;
    private double minLength = 0.0;

    Solver() {
        
    }

    void setSpacing (double d) {
        this.spacing = d;
    }

    void setMinLength (double d) {
        this.minLength = d;
    }

    /**
     * pinned may be null, in which case no node is pinned.
     */
    void computeLengths (ShapeItem graph, NodeList[] nl, WritableItemMap pinned,
                         WritableItemMap lengths) {
        for (int i = 0; i < nl.length; ++i) {
            for (NodeSet ns = nl[i].nodes(); ns.isValid(); ns.advance()) {
                NodeHandle u = ns.node();
                if (pinned != null && pinned.get(u) != null) {
                    lengths.setDouble(u, spacing);
                } else {
                    lengths.setDouble(u, Math.max(minLength, spacing));
                }
            }
        }
    }
}
