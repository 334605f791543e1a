package app.util;

import app.reflect.ItemMap;
import util.ItemMapAdapter;

/**
 * Item maps that give one value for every key.
 */
public final class ConstantItemMaps {

    private ConstantItemMaps() {
    }

    public static ItemMap create(final Object value) {
        return new ItemMapAdapter() {
            public Object get(Object key) {
                return value;
            }
        };
    }
}
