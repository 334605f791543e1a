/*
 * Forwards to layout.ShapeItem's own calls under other names: rank and order just repeat size and
 * capacity, unlink removes the edge, and locationOf reads the node's position into a Label.
 * boundsMap gives a new map on each call.
 */
package app.layout;

import app.reflect.BoundsMap;
import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.text.Label;

/**
 * A shape to lay out: size and rank count its visible nodes, capacity and order its visible
 * edges.
 */
public class ShapeItem extends layout.ShapeItem {
    public ItemMap itemMap(Object key) {
        return getItemMap(key);
    }

    public int size() {
        return nodes().size();
    }

    public int rank() {
        return size();
    }

    public int capacity() {
        return edges().size();
    }

    public int order() {
        return capacity();
    }

    public BoundsMap boundsMap() {
        return new BoundsMap();
    }

    public void restoreBounds(BoundsMap bounds) {
    }

    public void unlink(DirectionKind edge) {
        removeEdge(edge);
    }

    /**
     * The edge itself serves as its slot, which is what EdgeRemover.remove takes.
     */
    public Object edgeSlot(DirectionKind edge) {
        return edge;
    }

    public Label locationOf(NodeHandle n) {
        return new Label(getX(n), getY(n));
    }
}
