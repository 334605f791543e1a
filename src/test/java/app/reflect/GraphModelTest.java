/*
 * Checks NodeContainer's graph model: node and edge cursors, hiding and removing, moving nodes to
 * another container, and NodeWalker's depth-first visit. Each test builds a graph of three or four
 * nodes and asserts indexes, counts and degrees after every change.
 */
package app.reflect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import algo.NodeWalker;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class GraphModelTest {
    @Test
    void cursorsReadWithoutMovingAndWalkASnapshot() {
        NodeContainer g = new NodeContainer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        NodeHandle c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        NodeSet s = g.nodes();
        assertSame(a, s.next());
        // next returned a without moving the cursor, so node() still gives a.
        assertSame(a, s.node());
        s.advance();
        assertSame(b, s.current());
        int seen = 0;
        // Each edge is removed while the cursor is walking, yet both are visited: the cursor walks
        // a snapshot.
        for (EdgeCursor r = g.edges(); r.hasMore(); r.advance()) {
            g.removeEdge(r.edge());
            seen++;
        }
        assertEquals(2, seen);
        assertEquals(0, g.edgeCount());
        // From b, two advances move past c, so the cursor becomes invalid and next gives null;
        // toFirst returns it to a.
        s.advance();
        s.advance();
        assertFalse(s.isValid());
        assertNull(s.next());
        s.toFirst();
        assertSame(a, s.node());
    }

    @Test
    void removingAndHidingKeepIndexesDenseAndDegreesVisible() {
        NodeContainer g = new NodeContainer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        NodeHandle c = g.createNode();
        DirectionKind ab = g.createEdge(a, b);
        g.createEdge(a, c);
        // Hiding c drops a→c from a's degree and c from the node set, which leaves ab as a's right
        // edge and no left edge.
        g.setHidden(c, true);
        assertEquals(1, a.outDegree());
        assertSame(ab, a.rightEdge());
        assertNull(a.leftEdge());
        assertEquals(2, g.nodes().size());
        g.setHidden(c, false);
        // Removing b moves c's index down from 2 to 1 so indexes stay dense, and edge ab goes with
        // b, leaving only a→c.
        g.removeNode(b);
        assertEquals(1, c.index());
        assertEquals(1, g.edgeCount());
        assertSame(c, a.successors().next());
    }

    @Test
    void transferMovesNodesWithTheirInnerEdges() {
        NodeContainer from = new NodeContainer();
        NodeContainer to = new NodeContainer();
        // to already holds one node at index 0, so the moved nodes take indexes 1 and 2.
        to.createNode();
        NodeHandle a = from.createNode();
        NodeHandle b = from.createNode();
        NodeHandle c = from.createNode();
        from.createEdge(a, b);
        from.createEdge(b, c);
        NodeList moved = new NodeList(a);
        moved.append(b);
        // a→b moves because both its ends move; b→c spans the two containers, and afterwards
        // neither container holds it. The node left behind, c, is reindexed to 0.
        from.transfer(moved, to);
        assertSame(to, a.getContainer());
        assertEquals(3, to.nodeCount());
        assertEquals(2, b.index());
        assertEquals(1, to.edgeCount());
        assertEquals(1, from.nodeCount());
        assertEquals(0, c.index());
        assertEquals(0, from.edgeCount());
    }

    @Test
    void walkerVisitsEveryNodeOnceDepthFirst() {
        NodeContainer g = new NodeContainer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        NodeHandle c = g.createNode();
        NodeHandle d = g.createNode();
        // The edges form the cycle c→a→b→c and leave d isolated; the walk starts at a, covers the
        // cycle, then visits d last, and count is the visit number counted from 0.
        g.createEdge(c, a);
        g.createEdge(a, b);
        g.createEdge(b, c);
        final ArrayList order = new ArrayList();
        new NodeWalker() {
            protected void visitNode(NodeHandle node, int count) {
                order.add(node);
                assertEquals(order.size() - 1, count);
            }
        }.start(g);
        assertEquals(4, order.size());
        assertSame(a, order.get(0));
        assertSame(d, order.get(3));
        assertTrue(order.contains(c));
    }
}
