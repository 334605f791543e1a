package layout.stress;

import app.reflect.DirectionKind;
import app.reflect.ItemMap;
import app.reflect.NodeContainer;
import app.reflect.NodeList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Ranks and orders of nodes and edges, indexed by index(). An order of zero or below means the
 * edge has no order. metrics keeps the record of the node list left and right of each edge.
 */
public final class EdgeOrdering {
    public double[]     nodeRank;
    public double[]     edgeRank;
    public int[]        edgeOrder;
    public double[]     edgeSubRank;
    public int[]        edgeSubOrder;
    public Metrics      metrics = new Metrics();
    NodeList[]   groups;
    private final ItemMap   groupMap;
    private final double[]  nodeValues;

    public EdgeOrdering (ItemMap groupMap, double[] nodeValues) {
        this.groupMap = groupMap;
        this.nodeValues = nodeValues;
    }

    static ItemMap getGroupMap (EdgeOrdering o) {
        return o.groupMap;
    }

    static double[] getNodeValues (EdgeOrdering o) {
        return o.nodeValues;
    }

    /**
     * Sorts by source rank, edge rank, edge order, target rank, sub rank and sub order.
     */
    public void sortEdges (List edges) {
        Collections.sort(edges, new EdgeComparator(this));
    }

    /**
     * Sorts in descending order of the left or right metrics, by weight or by size.
     */
    public void sortByMetrics (List edges, boolean byLeft, boolean usingMax) {
        Collections.sort(edges, new FlaggedComparator(this, byLeft, usingMax));
    }

    /**
     * Sorts by the integer part of each target's node value.
     */
    public void sortByNodeValue (List edges) {
        Collections.sort(edges, new IndexComparator(this));
    }

    /**
     * Puts every node of the graph into the group its group map names. count groups are made, so
     * each group map value must lie below count.
     */
    public NodeList[] buildGroups (NodeContainer graph, int count) {
        groups = new NodeList[count];
        for (int i = 0; i < count; ++i) {
            groups[i] = new NodeList();
        }
        new ConstraintHandler(this).start(graph);
        return groups;
    }

    /**
     * The records of the node lists on either side of each edge.
     */
    public static final class Metrics {
        private final HashMap left = new HashMap();
        private final HashMap right = new HashMap();

        public void put (DirectionKind e, NodeMetrics l, NodeMetrics r) {
            left.put(e, l);
            right.put(e, r);
        }

        NodeMetrics getLeft (DirectionKind e) {
            return (NodeMetrics) left.get(e);
        }

        NodeMetrics getRight (DirectionKind e) {
            return (NodeMetrics) right.get(e);
        }
    }
}
