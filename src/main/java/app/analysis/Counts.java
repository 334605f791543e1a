package app.analysis;

import app.layout.ShapeItem;
import app.reflect.BoundsMap;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;

/**
 * Counting over the visible part of a shape.
 */
public final class Counts {

    private Counts() {
    }

    /**
     * A row is a set of nodes joined by edges in either direction. Each node gets its row number
     * in rows, starting at 0 in node order; the result is the number of rows.
     */
    public static int countRows(ShapeItem shape, BoundsMap rows) {
        int count = 0;
        NodeSet it = shape.nodes();
        while(it.hasNext()) {
            NodeHandle node = it.next();
            if(rows.get(node) == null) {
                Integer row = new Integer(count++);
                rows.put(node, row);
                NodeList pending = new NodeList(node);
                while(!pending.isEmpty()) {
                    NodeHandle n = pending.pop();
                    mark(n.successors(), rows, row, pending);
                    mark(n.predecessors(), rows, row, pending);
                }
            }
            it.advance();
        }
        return count;
    }

    private static void mark(NodeSet nodes, BoundsMap rows, Integer row, NodeList pending) {
        while(nodes.hasNext()) {
            NodeHandle n = nodes.next();
            if(rows.get(n) == null) {
                rows.put(n, row);
                pending.add(n);
            }
            nodes.advance();
        }
    }
}
