package app.nodes;

import app.nodes.hierarchy.HierarchyManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state of one flattening run over a grouped graph: the nodes below root, the groups opened
 * and not yet closed, the key of the node last taken, and the steps not yet finished.
 */
public class LayoutContext {

    final HierarchyManager graph;

    final Object root;

    final List openGroups = new ArrayList();

    final AtomicReference current = new AtomicReference();

    final List steps = new ArrayList();

    private NodeFlattener flattener;

    public LayoutContext(HierarchyManager graph, Object root) {
        this.graph = graph;
        this.root = root;
    }

    /**
     * Flattens more of the nodes below root into steps. True once every node is consumed and its
     * steps have finished; while a group is open, no node is taken.
     */
    public boolean advance() {
        if (flattener == null) {
            flattener = new NodeFlattener(this);
        }
        return flattener.advance();
    }
}
