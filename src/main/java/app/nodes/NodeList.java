package app.nodes;

import java.util.ArrayList;

/**
 * The parts of a route. An edge keeps its control points in one, which is also the context its
 * path is calculated in.
 */
public class NodeList extends ArrayList implements RenderContext {

    /**
     * Returns the element at index, or null for an index outside the list.
     */
    public Object get(int index) {
        if (index < 0 || index >= size()) {
            return null;
        }
        return super.get(index);
    }

    /**
     * Puts value in place of the element at index.
     */
    public void set(Object value, int index) {
        super.set(index, value);
    }

    /**
     * Inserts value before the element at index; a negative index appends it.
     */
    public void insert(Object value, int index) {
        if (index < 0) {
            add(value);
        } else {
            add(index, value);
        }
    }
}
