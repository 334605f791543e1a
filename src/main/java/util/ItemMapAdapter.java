package util;

import app.reflect.ItemMap;

/**
 * Answers every typed getter from get. get itself returns null, so a subclass overrides get or
 * the typed getter it needs.
 */
public class ItemMapAdapter implements ItemMap {
    public Object get(Object item) {
        return null;
    }

    public boolean getBool(Object item) {
        return Boolean.TRUE.equals(get(item));
    }

    public double getDouble(Object item) {
        Object value = get(item);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInt(Object item) {
        Object value = get(item);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
