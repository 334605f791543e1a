package app.nodes;

import app.nodes.hierarchy.HierarchyManager;
import java.util.ArrayList;

/**
 * Draws a grouped graph in the order of its hierarchy walk.
 */
class RenderContext2 {

    private final HierarchyManager hierarchy;

    RenderContext2(HierarchyManager hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * The nodes in drawing order, each group after its content.
     */
    ArrayList renderOrder() {
        ArrayList order = new ArrayList();
        hierarchy.walk(null, new NodeCollector(this, order));
        return order;
    }
}
