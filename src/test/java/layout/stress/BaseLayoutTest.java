/*
 * Tests for BaseLayout use a Recording subclass whose configure hook logs, on each call, the
 * length map it is given and each node's gap as read through getLength. Nodes are built on a
 * ShapeItem graph and put into groups with list. The tests check that groups stack along y. They
 * check that gaps come from lengths, a tagged edge map, stored values and per-node margins, and
 * that pinned nodes skip margins.
 */
package layout.stress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.reflect.EdgeMap;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;
import app.text.Label;
import java.util.ArrayList;
import java.util.List;
import layout.ShapeItem;
import org.junit.jupiter.api.Test;

class BaseLayoutTest {
    /** Records the lengths it is handed and the gap of each node while configure runs. */
    static class Recording extends BaseLayout {
        List gaps = new ArrayList();
        List handed = new ArrayList();

        /**
         * Gaps pile up across layout calls, so the second layout in the second test starts at
         * index 4.
         */
        protected void configure(NodeList[] nl, ItemMap lengths) {
            handed.add(lengths);
            for (int i = 0; i < nl.length; ++i) {
                for (NodeSet s = nl[i].nodes(); s.isValid(); s.advance()) {
                    gaps.add(Double.valueOf(getLength(s.node())));
                }
            }
        }
    }

    static NodeHandle node(ShapeItem g, double x, double w, double h) {
        NodeHandle n = g.createNode();
        g.setSize(n, w, h);
        // The y of -1 is why the third test sees a top edge of -1 when no top margin is set.
        g.setLocation(n, new Label(x, -1));
        return n;
    }

    static NodeList list(NodeHandle[] nodes) {
        NodeList l = new NodeList();
        for (int i = 0; i < nodes.length; ++i) {
            l.add(nodes[i]);
        }
        return l;
    }

    @Test
    void groupsStackAlongYCentredOnTheTallestAndATagMapWidensTheGap() {
        ShapeItem g = new ShapeItem();
        NodeHandle a = node(g, 5, 20, 10);
        NodeHandle b = node(g, 40, 20, 30);
        NodeHandle c = node(g, 7, 20, 20);
        NodeHandle d = node(g, 9, 20, 10);
        EdgeMap sizes = new EdgeMap();
        sizes.setDouble(g.createEdge(a, b), 10);
        sizes.setDouble(g.createEdge(c, d), 100);
        g.addItemMap("sizes", sizes);
        Recording r = new Recording();
        r.layoutGroups(g, new NodeList[] {list(new NodeHandle[] {a, b}),
                                          list(new NodeHandle[] {c}), list(new NodeHandle[] {d})});
        assertEquals(5, g.getX(a));
        // a (height 10) is centred on b (height 30): (30 - 10) / 2 = 10, and x keeps the value
        // given to node.
        assertEquals(10, g.getY(a));
        assertEquals(40, g.getX(b));
        assertEquals(0, g.getY(b));
        // c follows a 30-tall group and a gap of 60: 90; d sits at 90 + 20 + 60 = 170.
        assertEquals(90, g.getY(c));
        assertEquals(170, g.getY(d));
        // with the tag, the edge value 100 beats maxLength 60, and 10 does not lower it
        r.setTag("sizes");
        NodeSet first = list(new NodeHandle[] {a, b}).nodes();
        r.assignPositions(g, new NodeSet[] {first, list(new NodeHandle[] {c}).nodes(),
                                            list(new NodeHandle[] {d}).nodes()});
        assertEquals(90, g.getY(c));
        // d moves to 90 + 20 + 100 = 210 while c stays at 90.
        assertEquals(210, g.getY(d));
        assertEquals(7, g.getX(c));
        // The cursor passed to assignPositions is expected to still stand on its first node.
        assertSame(a, first.node());
    }

    @Test
    void layoutWidensSolvedOrStoredGapsByMarginsForConfigureThenDropsThem() {
        ShapeItem g = new ShapeItem();
        NodeHandle a = node(g, 0, 10, 10);
        NodeHandle b = node(g, 0, 10, 10);
        NodeHandle c = node(g, 0, 10, 10);
        NodeHandle d = node(g, 0, 10, 10);
        EdgeMap right = new EdgeMap();
        right.setDouble(a, 4);
        EdgeMap left = new EdgeMap();
        left.setDouble(b, 6);
        left.setDouble(d, 3);
        g.addItemMap(LayoutKeys.RIGHT_KEY, right);
        g.addItemMap(LayoutKeys.LEFT_KEY, left);
        EdgeMap pinned = new EdgeMap();
        pinned.set(d, Boolean.TRUE);
        Recording r = new Recording();
        r.setPinned(pinned);
        NodeList[] nl = {list(new NodeHandle[] {a, b, c}), list(new NodeHandle[] {d})};
        r.layout(g, nl, null);
        // a: 20 + 4 + 6; b and c: minLength 20; d pinned: spacing 5
        assertEquals(List.of(30.0, 20.0, 20.0, 5.0), r.gaps);
        // After layout the length map is gone, so getLength throws.
        assertThrows(NullPointerException.class, () -> r.getLength(a));
        EdgeMap stored = new EdgeMap();
        stored.setDouble(a, 7);
        stored.setDouble(b, 8);
        stored.setDouble(c, 9);
        g.addItemMap(LayoutKeys.LENGTH_KEY, stored);
        r.layout(g, nl, new EdgeMap());
        // Stored lengths are used instead of minLength: a gets 7 + 4 + 6 = 17, b and c keep 8 and
        // 9, and pinned d, with none stored, gets 0 rather than the spacing.
        assertEquals(List.of(17.0, 8.0, 9.0, 0.0), r.gaps.subList(4, 8));
        // configure is handed the gaps it reads, not the caller's map
        assertEquals(30.0, ((ItemMap) r.handed.get(0)).getDouble(a));
        assertEquals(17.0, ((ItemMap) r.handed.get(1)).getDouble(a));
    }

    @Test
    void marginGettersSkipPinnedNodesAndDistanceSettersRejectNegatives() {
        ShapeItem g = new ShapeItem();
        NodeHandle a = node(g, 100, 40, 20);
        NodeHandle p = node(g, 100, 40, 20);
        EdgeMap left = new EdgeMap();
        left.setDouble(a, 5);
        left.setDouble(p, 5);
        EdgeMap right = new EdgeMap();
        right.setDouble(a, 3);
        EdgeMap bottom = new EdgeMap();
        bottom.setDouble(a, 2);
        g.addItemMap(LayoutKeys.LEFT_KEY, left);
        g.addItemMap(LayoutKeys.RIGHT_KEY, right);
        g.addItemMap(LayoutKeys.BOTTOM_KEY, bottom);
        EdgeMap pinned = new EdgeMap();
        pinned.set(p, Boolean.TRUE);
        Recording r = new Recording();
        r.setPinned(pinned);
        r.layout(g, new NodeList[0], null);
        // 95 is x 100 minus left margin 5; 143 is 100 + 40 + 3.
        assertEquals(95, r.getLeftEdge(a));
        assertEquals(143, r.getRightEdge(a));
        // -1 is the y given by node, with no top margin; 21 is -1 + 20 + 2.
        assertEquals(-1, r.getTopEdge(a));
        assertEquals(21, r.getBottomEdge(a));
        // 48 is 5 + 40 + 3 and 22 is 20 + 2; the halves are 5 + 40 / 2 = 25 and 20 / 2 + 2 = 12.
        assertEquals(48, r.getCenterX(a));
        assertEquals(22, r.getCenterY(a));
        assertEquals(25, r.getLeftHalf(a));
        assertEquals(12, r.getBottomHalf(a));
        // p is pinned, so its left margin of 5 is ignored.
        assertEquals(0, r.getLeftOffset(p));
        assertEquals(100, r.getLeftEdge(p));
        assertEquals(20, r.getLeftHalf(p));
        r.setSpacing(0);
        assertThrows(IllegalArgumentException.class, () -> r.setSpacing(-1));
        assertThrows(IllegalArgumentException.class, () -> r.setPadding(-1));
        assertThrows(IllegalArgumentException.class, () -> r.setMinLength(-1));
        assertThrows(IllegalArgumentException.class, () -> r.setMaxLength(-1));
        // Zero is accepted, and the rejected -1 leaves the spacing at 0.
        assertEquals(0, r.getSpacing());
    }
}
