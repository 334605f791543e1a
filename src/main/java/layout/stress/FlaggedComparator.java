/*
 * Sorts edges in descending order of a metric from the owner: byLeft picks the left or right entry
 * for each edge, and usingMax picks its weight rather than its size.
 */
package layout.stress;

import app.reflect.DirectionKind;
import util.DoubleOrder;

import java.util.Comparator;

class FlaggedComparator implements Comparator {
    /**
     * Both flags are mutable, so one instance can be switched between the four orderings between
     * sorts.
     */
    boolean byLeft;
    boolean usingMax;
    private final EdgeOrdering owner;
    
    FlaggedComparator (EdgeOrdering owner, boolean byLeft, boolean usingMax) {
        this.owner = owner;
        this.byLeft = byLeft;
        this.usingMax = usingMax;
    }
    
    public int compare (Object o1, Object o2) {
        // descending: the second argument is compared first
        DirectionKind k2 = (DirectionKind)o2;
        DirectionKind k1 = (DirectionKind)o1;
        if (byLeft) {
            // The swapped arguments give descending order: an edge with weight 5 sorts before one
            // with weight 2.
            if (usingMax)
                return DoubleOrder.compare(owner.metrics.getLeft(k2).weight,
                                             owner.metrics.getLeft(k1).weight);
            else
                return DoubleOrder.compare(owner.metrics.getLeft(k2).size,
                                             owner.metrics.getLeft(k1).size);
        } else {
            if (usingMax)
                return DoubleOrder.compare(owner.metrics.getRight(k2).weight,
                                             owner.metrics.getRight(k1).weight);
            else
                return DoubleOrder.compare(owner.metrics.getRight(k2).size,
                                             owner.metrics.getRight(k1).size);
        }
    }
}
