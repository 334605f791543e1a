package graph;

import app.reflect.ItemMap;

/**
 * An item map that also takes values.
 */
public interface WritableItemMap extends ItemMap {
    void set(Object item, Object value);

    void setDouble(Object item, double value);
}
