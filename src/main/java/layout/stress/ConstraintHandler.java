/*
 * During the walk each visited node is appended to the owner's group at the index the group map
 * stores for it, so the groups array must cover every stored index.
 */
package layout.stress;

import algo.NodeWalker;
import app.reflect.NodeHandle;

class ConstraintHandler extends NodeWalker {
    private final EdgeOrdering owner;

    ConstraintHandler (EdgeOrdering owner) {
        this.owner = owner;
    }
    
    protected void visitNode (NodeHandle nh, int level) {
        int c = EdgeOrdering.getGroupMap(owner).getInt(nh);
        owner.groups[c].add(nh);
    }
}
