package app.layout.compaction;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Limit;
import app.layout.EdgeOptions;
import app.layout.ShapeItem;
import app.layout.options.ColumnOptions;
import app.layout.options.SpanOptions;
import app.layout.options.WrapperOptions;
import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.text.Label;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class CompactorTest {
    private ShapeItem shape;
    private NodeHandle[] n;
    private EdgeMap flags;

    // nodes of 40 x 40 at the given corners; edges as pairs of node numbers
    private ShapeItem build(double[] xy, int[] edges) {
        shape = new ShapeItem();
        n = new NodeHandle[xy.length / 2];
        for (int i = 0; i < n.length; i++) {
            n[i] = shape.createNode();
            shape.setLocation(n[i], new Label(xy[2 * i], xy[2 * i + 1]));
            shape.setSize(n[i], 40, 40);
        }
        for (int i = 0; i < edges.length; i += 2) {
            shape.createEdge(n[edges[i]], n[edges[i + 1]]);
        }
        flags = new EdgeMap();
        shape.addItemMap(WrapperOptions.ITEM_KEY, flags);
        return shape;
    }

    // row 0: a -> b -> c with b -> c flagged; row 1: d -> e, d -> f. 160 x 200 in all.
    private ShapeItem twoRows() {
        build(new double[] {0, 0, 60, 0, 120, 0, 60, 100, 0, 160, 120, 160},
              new int[] {0, 1, 1, 2, 3, 4, 3, 5});
        flags.put(edge(shape, 1, 2), Boolean.TRUE);
        return shape;
    }

    private static DirectionKind edge(ShapeItem s, int from, int to) {
        for (EdgeCursor c = s.edges(); c.hasNext(); c.advance()) {
            if (c.next().from().index() == from && c.next().to().index() == to) {
                return c.next();
            }
        }
        return null;
    }

    private static CompactorHost host(EdgeOptions options) {
        return new CompactorHost(options, new Limit(100, 100), 0, false, 0, true);
    }

    private static String describe(ShapeItem s) {
        StringBuilder b = new StringBuilder();
        for (NodeSet it = s.nodes(); it.hasNext(); it.advance()) {
            NodeHandle m = it.next();
            b.append(s.getX(m)).append(',').append(s.getY(m)).append(' ');
        }
        for (EdgeCursor it = s.edges(); it.hasNext(); it.advance()) {
            b.append(it.next().from().index()).append('>').append(it.next().to().index()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    void compactAcceptsTreeRowsAndRestoresMarks() {
        twoRows();
        String before = describe(shape);
        assertTrue(host(new WrapperOptions(new ColumnOptions())).compact(shape));
        assertEquals(before, describe(shape));
        assertFalse(shape.isHidden(edge(shape, 1, 2)));
    }

    @Test
    void compactRejectsOtherOptionsCyclesAndRowsThatDoNotSettle() {
        twoRows();
        assertFalse(host(null).compact(shape));
        assertFalse(host(new WrapperOptions(new WrapperOptions(new SpanOptions()))).compact(shape));
        assertTrue(host(new SpanOptions()).compact(shape));

        // no more nodes than edges once the flagged edge is hidden; the flag is shown again
        build(new double[] {0, 0, 60, 0, 120, 0}, new int[] {0, 1, 1, 2, 2, 0, 0, 2});
        flags.put(edge(shape, 0, 2), Boolean.TRUE);
        assertFalse(host(new SpanOptions()).compact(shape));
        assertEquals(4, shape.capacity());

        // a row whose edges point to one node is a tree but does not settle; its edges are removed
        build(new double[] {0, 0, 60, 0, 120, 0, 0, 100, 60, 100},
              new int[] {1, 0, 2, 0, 3, 4});
        assertFalse(host(new SpanOptions()).compact(shape));
        assertEquals(1, shape.capacity());
        assertNotNull(edge(shape, 3, 4));
    }

    @Test
    void layoutComponentsCutsFlaggedEdgeAndPublishes() {
        twoRows();
        String before = describe(shape);
        CompactorHost host = host(new SpanOptions());
        ArrayList pieces = host.layoutComponents(shape);
        assertSame(pieces, host.output());
        assertEquals(before, describe(shape));
        // a is peeled from row 0 and e from row 1; the copy keeps the rest of both rows, each row
        // moved to the origin, and is stored once per row. b -> c is cut into b -> c' and b' -> c.
        assertEquals(4, pieces.size());
        assertEquals("0.0,0.0", describe((ShapeItem) pieces.get(0)));
        assertEquals("0.0,60.0", describe((ShapeItem) pieces.get(2)));
        ShapeItem rest = (ShapeItem) pieces.get(1);
        assertSame(rest, pieces.get(3));
        assertEquals("0.0,0.0 60.0,0.0 0.0,0.0 60.0,60.0 0.0,0.0 60.0,0.0 2>3 4>1 0>5", describe(rest));
        for (int i = 0; i < pieces.size(); i++) {
            assertTrue(host.isFit((ShapeItem) pieces.get(i)));
        }
        assertEquals(2, host.registered().size());
        NodeSet it = rest.nodes();
        for (int i = 0; i < 4; i++) {
            it.advance();
        }
        assertEquals(1, host.tracker.entryOf(it.next()).degree());
        it.advance();
        assertEquals(1, host.tracker.entryOf(it.next()).degree());

        // a leaf larger than the limit is neither measured nor moved: the shape is kept whole
        build(new double[] {0, 0, 60, 0}, new int[] {0, 1});
        shape.setSize(n[1], 120, 120);
        CompactorHost stuck = host(new SpanOptions());
        ArrayList kept = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> stuck.layoutComponents(shape));
        assertEquals(1, kept.size());
        assertEquals(2, ((ShapeItem) kept.get(0)).size());
    }
}
