package layout.stress;

import app.reflect.NodeHandle;
import util.DoubleOrder;

import java.util.Collections;
import java.util.List;

/**
 * Orders edges by a key kept for each target node, indexed by index().
 */
public final class NodeSorter {
    private final double[] keys;

    public NodeSorter (double[] keys) {
        this.keys = keys;
    }

    static int compareNodes (NodeSorter o, NodeHandle a, NodeHandle b) {
        return DoubleOrder.compare(o.keys[a.index()], o.keys[b.index()]);
    }

    public void sortByTarget (List edges) {
        Collections.sort(edges, new NodeComparator(this));
    }
}
