/*
 * Orders edges by a chain of keys held in the owner: source node rank, edge rank, explicit edge
 * order, target node rank, edge sub-rank and explicit sub-order, each consulted only when the
 * previous ones tie.
 */
package layout.stress;

import app.reflect.DirectionKind;
import util.DoubleOrder;

import java.util.Comparator;

class EdgeComparator implements Comparator {
    private final EdgeOrdering owner;

    EdgeComparator (EdgeOrdering owner) {
        this.owner = owner;
    }
    
    public int compare (Object o1, Object o2){
        DirectionKind k1 = (DirectionKind)o1;
        DirectionKind k2 = (DirectionKind)o2;
        int r = DoubleOrder.compare(owner.nodeRank[k1.source().index()],
                                      owner.nodeRank[k2.source().index()]);
        if (r != 0)
            return r;
        int i1 = k1.index();
        int i2 = k2.index();
        r = DoubleOrder.compare(owner.edgeRank[i1], owner.edgeRank[i2]);
        if (r != 0)
            return r;
        int u1 = owner.edgeOrder[i1];
        int u2 = owner.edgeOrder[i2];
        // Positive order values sort ascending ahead of non-positive ones; when both are positive
        // their comparison is final even if equal, and only when both are non-positive does the
        // chain move on.
        if (u1 > 0) {
            if (u2 > 0)
                return DoubleOrder.compare(u1, u2);
            else
                return -1;
        } else {
            if (u2 > 0)
                return 1;
        }
        r = DoubleOrder.compare(owner.nodeRank[k1.target().index()],
                                      owner.nodeRank[k2.target().index()]);
        if (r != 0)
            return r;
        r = DoubleOrder.compare(owner.edgeSubRank[i1], owner.edgeSubRank[i2]);
        if (r != 0)
            return r;
        // Same rule for sub-orders; a tie on every key returns 0.
        u1 = owner.edgeSubOrder[i1];
        u2 = owner.edgeSubOrder[i2];
        if (u1 > 0) {
            if (u2 > 0)
                return DoubleOrder.compare(u1, u2);
            else
                return -1;
        } else {
            if (u2 > 0)
                return 1;
        }
        return 0;
    }
}
