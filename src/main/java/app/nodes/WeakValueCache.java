/*
 * Keys are held weakly by the WeakHashMap and values through WeakReference, so an entry can vanish
 * when either is collected.
 */
package app.nodes;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** cache that wraps values in weak references. */
public final class WeakValueCache {
    private final WeakHashMap cache = new WeakHashMap();

    public void put(Object key, Object value) {
        this.cache.put(key, new WeakReference(value));
    }

    public Object get(Object key) {
        WeakReference ref = (WeakReference)this.cache.get(key);
        if (ref == null) {
            return null;
        }
        // Returns null both for a missing key and for a value already collected.
        return ref.get();
    }

    public void clear() {
        this.cache.clear();
    }
}
