package algo;

import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * Walks a graph depth first, along edges in both directions, and visits every node once. A
 * subclass does its work in visitNode.
 */
public class NodeWalker {
    public void start(NodeContainer graph) {
        HashSet seen = new HashSet();
        int count = 0;
        for (NodeSet s = graph.nodes(); s.hasNext(); s.advance()) {
            LinkedList stack = new LinkedList();
            stack.addFirst(s.node());
            while (!stack.isEmpty()) {
                NodeHandle v = (NodeHandle) stack.removeFirst();
                if (!seen.add(v)) {
                    continue;
                }
                visitNode(v, count++);
                for (EdgeCursor c = v.edges(); c.hasNext(); c.advance()) {
                    DirectionKind e = c.edge();
                    stack.addFirst(e.source() == v ? e.target() : e.source());
                }
            }
        }
    }

    /** Called once for each node, with the number of nodes visited before it. */
    protected void visitNode(NodeHandle node, int count) {
    }
}
