/*
 * Layout step that keeps one node handle with its layout context; advancing it always reports
 * true.
 */
package app.nodes;

import app.reflect.NodeHandle;

/**
 * The step for one node.
 */
class NodeItem implements LayoutStep {

    final LayoutContext context;

    final NodeHandle node;

    NodeItem(LayoutContext context, NodeHandle node) {
        this.context = context;
        this.node = node;
    }

    public boolean advance() {
        return true;
    }
}
