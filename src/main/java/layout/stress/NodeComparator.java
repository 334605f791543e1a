/*
 * Orders edges by their target nodes alone, delegating to the owner's node comparison, so edges
 * sharing a target compare as equal whatever their sources.
 */
package layout.stress;

import app.reflect.DirectionKind;
import app.reflect.NodeHandle;

import java.util.Comparator;

class NodeComparator implements Comparator {
    private final NodeSorter owner;

    NodeComparator (NodeSorter owner) {
        this.owner = owner;
    }
    
    public int compare (Object o1, Object o2) {
        DirectionKind k1 = (DirectionKind)o1;
        DirectionKind k2 = (DirectionKind)o2;
        NodeHandle u1 = k1.target();
        NodeHandle u2 = k2.target();
        return NodeSorter.compareNodes(owner, u1, u2);
    }
}
