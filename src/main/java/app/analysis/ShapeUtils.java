package app.analysis;

import app.layout.ShapeItem;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;

import java.util.HashSet;

/**
 * Tests and look-ups over the visible part of a shape.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /**
     * True when the shape is empty or one tree whose edges all point away from its single root:
     * one edge fewer than nodes, one node without incoming edges, and every node reached from it.
     */
    public static boolean isSettled(ShapeItem shape) {
        int nodes = shape.size();
        if(nodes == 0) { return true; }
        if(shape.capacity() != nodes - 1) { return false; }
        NodeHandle root = null;
        NodeSet it = shape.nodes();
        while(it.hasNext()) {
            NodeHandle node = it.next();
            if(node.inDegree() == 0) {
                if(root != null) { return false; }
                root = node;
            }
            it.advance();
        }
        if(root == null) { return false; }
        HashSet seen = new HashSet();
        seen.add(root);
        NodeList pending = new NodeList(root);
        while(!pending.isEmpty()) {
            NodeSet next = pending.pop().successors();
            while(next.hasNext()) {
                if(seen.add(next.next())) { pending.add(next.next()); }
                next.advance();
            }
        }
        return seen.size() == nodes;
    }

    /**
     * The first visible node, or null for an empty shape.
     */
    public static NodeHandle firstNode(ShapeItem shape) {
        return shape.nodes().next();
    }
}
