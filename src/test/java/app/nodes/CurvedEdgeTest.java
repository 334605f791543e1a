/*
 * Exercises a CurvedEdge between anchors (0,0) and (300,0): building its path from control points,
 * finding the segment under a point, inserting and removing points, writing and reading the points
 * through object streams, and copying the edge. The helper points flattens a path and asserts that
 * it is one moveTo followed only by lineTo segments, so the curve is checked as a polyline. The
 * path is read only after refresh, which rebuilds it once edits have marked the edge dirty.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import app.io.UnsupportedVersionException;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CurvedEdgeTest {

    /**
     * Keeps the first coordinate pair of each segment. Because the segment type is asserted here,
     * any curve segment in the path fails the test.
     */
    static float[][] points(GeneralPath path) {
        List list = new ArrayList();
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            float[] c = new float[6];
            int type = it.currentSegment(c);
            assertEquals(list.isEmpty() ? PathIterator.SEG_MOVETO : PathIterator.SEG_LINETO, type);
            list.add(new float[] {c[0], c[1]});
        }
        return (float[][]) list.toArray(new float[0][]);
    }

    /**
     * Turns each control point into "x,y" so that two edges can be compared by position without
     * comparing point objects.
     */
    static List coordinates(Edge edge) {
        List list = new ArrayList();
        for (NodeIterator it = edge.iterator(); it.hasNext(); it.advance()) {
            list.add(it.next().getX() + "," + it.next().getY());
        }
        return list;
    }

    static CurvedEdge edge() {
        CurvedEdge edge = new CurvedEdge();
        edge.setAnchors(new Anchor(0, 0), new Anchor(300, 0));
        return edge;
    }

    @Test
    void drawsEditsAndStoresACurve() throws Exception {
        CurvedEdge edge = edge();
        edge.refresh();
        float[][] straight = points(edge.path);
        // With no control points the path holds just the two anchors.
        assertEquals(2, straight.length);
        assertArrayEquals(new float[] {300, 0}, straight[1]);

        ControlPoint a = edge.addNodeAt(100, 60, null, 1);
        ControlPoint b = edge.addNodeAt(200, -60, null, 1);
        assertTrue(edge.isDirty());
        edge.refresh();
        float[][] p = points(edge.path);
        // Three segments of twelve steps each, plus the start point, give 3 × 12 + 1 = 37 points,
        // and every twelfth point is a knot: indices 0, 12, 24 and 36.
        assertEquals(37, p.length);
        float[][] knots = {{0, 0}, {100, 60}, {200, -60}, {300, 0}};
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(knots[i], p[12 * i], 1e-3f);
        }

        // p[6], p[18] and p[30] are the middles of the first, second and third segments.
        // segmentIndexAt counts segments from 1 and returns 0 for a point far from the curve, such
        // as (150,200).
        assertEquals(1, edge.segmentIndexAt(p[6][0], p[6][1]));
        assertEquals(2, edge.segmentIndexAt(p[18][0], p[18][1]));
        assertEquals(3, edge.segmentIndexAt(p[30][0], p[30][1]));
        assertEquals(0, edge.segmentIndexAt(150, 200));
        assertNull(edge.insertOnCurve(150, 200));

        // A point inserted on the middle segment goes between a and b in the list. One inserted
        // near the end (p[34], on the third segment) goes after b.
        ControlPoint c = edge.insertOnCurve(p[18][0], p[18][1]);
        assertEquals(a, edge.points.get(0));
        assertEquals(c, edge.points.get(1));
        assertEquals(b, edge.points.get(2));
        ControlPoint d = edge.insertOnCurve(p[34][0], p[34][1]);
        assertEquals(d, edge.points.get(3));
        // removeNode returns the point it removed, which leaves only a and b.
        assertSame(c, edge.removeNode(c));
        assertSame(d, edge.removeNode(d));
        assertEquals(2, edge.nodeCount());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        edge.writeCurve(out);
        out.close();
        CurvedEdge read = edge();
        read.readCurve(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(coordinates(edge), coordinates(read));
        read.refresh();
        // With the same two points read back, the refreshed path matches the original at the
        // middle of the second segment.
        assertArrayEquals(p[18], points(read.path)[18]);

        Edge copy = edge.createCopy(edge);
        assertTrue(copy instanceof CurvedEdge);
        assertEquals(coordinates(edge), coordinates(copy));
        // The copy has the same coordinates but its own ControlPoint objects.
        assertNotSame(a, ((CurvedEdge) copy).points.get(0));
    }

    @Test
    void readRejectsOtherVersionsAndDirectionZeroReplaces() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // A stream whose leading byte is 1, followed by a count of zero, is refused with
        // UnsupportedVersionException.
        out.writeByte(1);
        out.writeInt(0);
        out.close();
        assertThrows(UnsupportedVersionException.class,
            () -> edge().readCurve(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))));

        CurvedEdge edge = edge();
        ControlPoint a = edge.addNodeAt(100, 60, null, 1);
        // Adding with direction 0 relative to a replaces a, so the edge still has one point, and
        // that point is b.
        ControlPoint b = edge.addNodeAt(200, 60, a, 0);
        assertEquals(1, edge.nodeCount());
        assertSame(b, edge.points.get(0));
        // on a straight edge the one segment is hit or missed
        edge.removeNode(b);
        // A point 3 units off the line hits segment 1; a point 30 units off hits none.
        assertEquals(1, edge.segmentIndexAt(150, 3));
        assertEquals(0, edge.segmentIndexAt(150, 30));
    }
}
