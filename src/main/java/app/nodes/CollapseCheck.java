package app.nodes;

import app.reflect.NodeHandle;

/**
 * The step that checks one node after it is taken.
 */
class CollapseCheck implements LayoutStep {

    final LayoutContext context;

    final NodeHandle node;

    CollapseCheck(LayoutContext context, NodeHandle node) {
        this.context = context;
        this.node = node;
    }

    public boolean advance() {
        return true;
    }
}
