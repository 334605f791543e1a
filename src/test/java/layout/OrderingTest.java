/*
 * Checks the edge-ordering helpers in layout.stress. EdgeOrdering sorts by per-edge ranks and
 * orders, by node values and by per-end NodeMetrics, and puts nodes into groups; NodeSorter sorts
 * by target keys; HandleMath splits edges by a strong-side flag; SideAssignment orders edges by
 * the turn between their sides. Each check fills the arrays or maps by hand and compares the
 * result with an exact expected order.
 */
package layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.reflect.DirectionKind;
import app.reflect.EdgeMap;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import layout.stress.EdgeOrdering;
import layout.stress.HandleMath;
import layout.stress.NodeMetrics;
import layout.stress.NodeSorter;
import layout.stress.SideAssignment;
import org.junit.jupiter.api.Test;

class OrderingTest {
    /**
     * The copy is mutable, so the sort methods can reorder it in place.
     */
    static List edges(DirectionKind[] e) {
        return new ArrayList(Arrays.asList(e));
    }

    @Test
    void edgeOrderingSortsByRanksOrdersMetricsAndValuesAndFillsGroups() {
        NodeContainer g = new NodeContainer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        NodeHandle t0 = g.createNode();
        NodeHandle t1 = g.createNode();
        // source, target, edge rank, order, sub rank, sub order
        int[][] spec = {{1, 2, 0, 0, 0, 0}, {0, 2, 1, 0, 0, 0}, {0, 3, 0, 3, 0, 0},
                        {0, 3, 0, 2, 0, 0}, {0, 3, 0, -1, 0, 0}, {0, 2, 0, 0, 1, 0},
                        {0, 2, 0, 0, 0, 0}, {0, 2, 0, 0, 0, 5}};
        NodeHandle[] nodes = {a, b, t0, t1};
        DirectionKind[] e = new DirectionKind[spec.length];
        // The second argument gives node values by index: a 1.5, b 0, t0 2.9, t1 2.3.
        EdgeOrdering o = new EdgeOrdering(null, new double[] {1.5, 0, 2.9, 2.3});
        o.nodeRank = new double[] {0, 1, 0, 1};
        o.edgeRank = new double[spec.length];
        o.edgeOrder = new int[spec.length];
        o.edgeSubRank = new double[spec.length];
        o.edgeSubOrder = new int[spec.length];
        // The edges are created in spec order, so edge i has index i and matches row i of the rank
        // and order arrays.
        for (int i = 0; i < spec.length; ++i) {
            e[i] = g.createEdge(nodes[spec[i][0]], nodes[spec[i][1]]);
            o.edgeRank[i] = spec[i][2];
            o.edgeOrder[i] = spec[i][3];
            o.edgeSubRank[i] = spec[i][4];
            o.edgeSubOrder[i] = spec[i][5];
        }
        List l = edges(e);
        o.sortEdges(l);
        assertEquals(Arrays.asList(e[3], e[2], e[7], e[6], e[5], e[4], e[1], e[0]), l);

        // targets t0 (2.9) and t1 (2.3) tie once cast to int; the sort is stable
        DirectionKind back = g.createEdge(t0, a);
        l = edges(new DirectionKind[] {e[0], e[2], back});
        // back goes to a, whose value 1.5 becomes 1, so it comes before e0 and e2, whose targets
        // both become 2.
        o.sortByNodeValue(l);
        assertEquals(Arrays.asList(back, e[0], e[2]), l);

        // e0: left weight 2, size 9, right weight 9, size 1; e1: left 5, 1, right 1, 3
        NodeMetrics[] m = new NodeMetrics[4];
        double[][] wm = {{2, 9}, {9, 1}, {5, 1}, {1, 3}};
        for (int i = 0; i < 4; ++i) {
            m[i] = new NodeMetrics(null);
            m[i].weight = wm[i][0];
            m[i].size = wm[i][1];
        }
        // Each edge gets two metrics, one for its left end and one for its right end.
        o.metrics.put(e[0], m[0], m[1]);
        o.metrics.put(e[1], m[2], m[3]);
        boolean[][] flags = {{true, true}, {true, false}, {false, true}, {false, false}};
        DirectionKind[][] sorted = {{e[1], e[0]}, {e[0], e[1]}, {e[0], e[1]}, {e[1], e[0]}};
        for (int i = 0; i < 4; ++i) {
            l = edges(new DirectionKind[] {sorted[i][1], sorted[i][0]});
            // Each list starts in the reverse of the expected order, so a passing assert shows the
            // sort actually moved the edges.
            o.sortByMetrics(l, flags[i][0], flags[i][1]);
            assertEquals(Arrays.asList(sorted[i]), l, "flags " + i);
        }

        EdgeMap groupOf = new EdgeMap();
        groupOf.put(a, Integer.valueOf(1));
        groupOf.put(b, Integer.valueOf(0));
        groupOf.put(t0, Integer.valueOf(1));
        groupOf.put(t1, Integer.valueOf(1));
        EdgeOrdering grouped = new EdgeOrdering(groupOf, null);
        // With a group count of 2, each node goes into the list at its group index: b into 0, the
        // rest into 1.
        List[] groups = grouped.buildGroups(g, 2);
        assertEquals(Arrays.asList(b), groups[0]);
        assertEquals(3, groups[1].size());
        assertTrue(groups[1].containsAll(Arrays.asList(a, t0, t1)));
        groupOf.put(t1, Integer.valueOf(2));
        // Once t1 is mapped to group 2, its index is outside the two-element array and buildGroups
        // throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> grouped.buildGroups(g, 2));
    }

    @Test
    void targetsStrongSidesAndTurnsOrderEdges() {
        NodeContainer g = new NodeContainer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        NodeHandle c = g.createNode();
        DirectionKind ab = g.createEdge(a, b);
        DirectionKind ba = g.createEdge(b, a);
        DirectionKind ac = g.createEdge(a, c);
        DirectionKind ca = g.createEdge(c, a);
        // keys a 3, b 2, c 1: only the targets count
        double[] keys = {3, 2, 1};
        // The keys are read by node index: a 3, b 2, c 1.
        NodeSorter sorter = new NodeSorter(keys);
        List l = edges(new DirectionKind[] {ab, ba, ac, ca});
        sorter.sortByTarget(l);
        // The targets give ac 1, ab 2, ba 3 and ca 3; ba stays ahead of ca, as it was in the
        // input.
        assertEquals(Arrays.asList(ac, ab, ba, ca), l);

        // strong ones by target key ascending, the rest descending; no side is not strong
        EdgeMap sides = new EdgeMap();
        sides.put(ab, new HandleSide((byte) 1, false));
        sides.put(ba, new HandleSide((byte) 1, true));
        sides.put(ac, new HandleSide((byte) 2, true));
        Comparator byTarget = Comparator.comparingDouble(k -> keys[((DirectionKind) k).target().index()]);
        l = edges(new DirectionKind[] {ab, ba, ac, ca});
        // ac and ba are strong and come first by target ascending (1, then 3); ab is marked not
        // strong and ca has no entry, and they follow by target descending (ca 3, then ab 2).
        new HandleMath(sides).sortBySide(l, Collections.reverseOrder(byTarget), byTarget);
        assertEquals(Arrays.asList(ac, ba, ca, ab), l);
        l = edges(new DirectionKind[] {ab, ba, ac, ca});
        // With no side map, no edge is strong and all four sort descending by target: ba and ca
        // both at 3 in input order, then ab at 2, then ac at 1.
        new HandleMath(null).sortBySide(l, Collections.reverseOrder(byTarget), byTarget);
        assertEquals(Arrays.asList(ba, ca, ab, ac), l);

        // turns: ab top to bottom 0, ba top to top 2, ac right to top 1, ca right to right 2
        EdgeMap src = new EdgeMap();
        EdgeMap tgt = new EdgeMap();
        byte[][] ends = {{1, 2}, {1, 1}, {4, 1}, {4, 4}};
        DirectionKind[] e = {ab, ba, ac, ca};
        for (int i = 0; i < 4; ++i) {
            src.put(e[i], HandleSide.of(ends[i][0]));
            tgt.put(e[i], HandleSide.of(ends[i][1]));
        }
        l = edges(new DirectionKind[] {ba, ca, ac, ab});
        new SideAssignment(src, tgt).sortByRotation(l);
        // ab, with no turn, comes first and ac, with one, comes second; ca and ba, with two turns
        // each, follow.
        assertEquals(Arrays.asList(ab, ac, ca, ba), l);
    }
}
