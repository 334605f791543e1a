/*
 * Orders edges ascending by the owner's value for their target node, truncated to int first, so
 * values 2.2 and 2.7 compare as equal.
 */
package layout.stress;

import app.reflect.DirectionKind;
import util.DoubleOrder;

import java.util.Comparator;

class IndexComparator implements Comparator {
    private final EdgeOrdering owner;

    IndexComparator (EdgeOrdering owner) {
        this.owner = owner;
    }
    
    public int compare (Object o1, Object o2) {
        return DoubleOrder.compare((int) EdgeOrdering.getNodeValues(owner)[((DirectionKind)o1).target().index()],
                                    (int) EdgeOrdering.getNodeValues(owner)[((DirectionKind)o2).target().index()]);
    }
}
