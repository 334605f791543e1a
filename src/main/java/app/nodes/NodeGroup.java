package app.nodes;

import java.util.ArrayList;

/**
 * The step for the nodes taken up to and including a group node.
 */
class NodeGroup implements LayoutStep {

    final LayoutContext context;

    final ArrayList nodes;

    NodeGroup(LayoutContext context, ArrayList nodes) {
        this.context = context;
        this.nodes = nodes;
    }

    public boolean advance() {
        return true;
    }
}
