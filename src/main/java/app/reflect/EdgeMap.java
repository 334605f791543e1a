package app.reflect;

import graph.WritableItemMap;
import java.util.HashMap;
import util.ItemMapAdapter;

/**
 * A writable map from items to values. A missing entry reads as null.
 */
public class EdgeMap extends ItemMapAdapter implements WritableItemMap {
    private final HashMap values = new HashMap();

    public Object get(Object item) {
        return values.get(item);
    }

    public void put(Object item, Object value) {
        values.put(item, value);
    }

    public void set(Object item, Object value) {
        put(item, value);
    }

    public void setDouble(Object item, double value) {
        put(item, new Double(value));
    }
}
