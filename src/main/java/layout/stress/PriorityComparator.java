/*
 * Puts edges whose side is strong before all others, using the primary comparator among the strong
 * ones and the fallback among the rest.
 */
package layout.stress;

import app.reflect.DirectionKind;
import layout.HandleSide;
import util.ComparatorMarker;

import java.util.Comparator;

class PriorityComparator implements Comparator, ComparatorMarker {
    Comparator   fallback;
    Comparator   primary;
    private final HandleMath owner;
    
    PriorityComparator (HandleMath owner, Comparator fallback, Comparator primary) {
        this.owner = owner;
        this.fallback = fallback;
        this.primary = primary;
    }
    
    public int compare (Object o1, Object o2) {
        DirectionKind l1 = (DirectionKind)o1;
        DirectionKind l2 = (DirectionKind)o2;
        HandleSide h1 = owner.getSide(l1);
        HandleSide h2 = owner.getSide(l2);
        // A null side counts as not strong, so an edge without a side always sorts after one with
        // a strong side.
        if (h1 != null && h1.isStrong()) {
            if (h2 != null && h2.isStrong()) {
                return primary.compare(o1, o2);
            }
            else
                return -1;
        } else {
            if (h2 != null && h2.isStrong()) {
                return 1;
            } else {
                return fallback.compare(o1, o2);
            }
        }
    }
}
