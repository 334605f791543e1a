package app.nodes;

import app.nodes.hierarchy.HierarchyManager;
import java.util.ArrayList;

/**
 * Draws a grouped graph in the order of its hierarchy walk.
 */
public class RenderContext2 {

    private final HierarchyManager hierarchy;

    public RenderContext2(HierarchyManager hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * The nodes in drawing order, each group after its content.
     */
    public ArrayList renderOrder() {
        ArrayList order = new ArrayList();
        hierarchy.walk(null, new NodeCollector(this, order));
        return order;
    }
}
