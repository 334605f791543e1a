/*
 * Orders edges by the turn between their rotated source and target side directions, treating edges
 * whose turn is 2 apart and breaking other ties by the source direction.
 */
package layout.stress;

import app.reflect.DirectionKind;
import layout.HandleSide;
import util.DoubleOrder;

import java.util.Comparator;

final class RotationComparator implements Comparator {
    int[] pattern = new int[] {0, 0, 1, 0};
    private final SideAssignment owner;
    
    RotationComparator (SideAssignment owner) {
        this.owner = owner;
    }
    
    public int compare (Object o1, Object o2) {
        HandleSide h1 = owner.getSourceSide((DirectionKind)o1);
        HandleSide h2 = owner.getSourceSide((DirectionKind)o2);
        HandleSide j1 = owner.getTargetSide((DirectionKind)o1);
        HandleSide j2 = owner.getTargetSide((DirectionKind)o2);
        
        int s1 = HandleMath.rotate(h1.getDirection(), 2);
        int s2 = HandleMath.rotate(h2.getDirection(), 2);
        int e1 = HandleMath.rotate(j1.getDirection(), 0);
        int e2 = HandleMath.rotate(j2.getDirection(), 0);
        // turn between both ends, in quarter steps 0..3
        int d1 = 4 + e1 - s1 & 3;
        int d2 = 4 + e2 - s2 & 3;
        
        // When both turns are 2, the edge whose smaller end direction is larger sorts first, since
        // the arguments are swapped.
        if (d1 == 2 && d2 == 2) {
            int m = Math.min(s1, e1);
            int n = Math.min(s2, e2);
            return DoubleOrder.compare(n, m);
        }
        // pattern gives 1 only to a turn of 2, so an edge with that turn sorts after any edge
        // without it.
        int k1 = pattern[d1];
        int k2 = pattern[d2];
        if (k1 == k2)
            return DoubleOrder.compare(s1, s2);
        else
            return DoubleOrder.compare(k1, k2);
    }
}
