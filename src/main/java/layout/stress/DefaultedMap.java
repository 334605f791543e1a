/*
 * Wraps an item map so that get falls back to a fixed default whenever the delegate is null or
 * holds no value for the key.
 */
package layout.stress;

import app.reflect.ItemMap;
import util.ItemMapAdapter;

public final class DefaultedMap extends ItemMapAdapter {
    private final ItemMap delegate;
    private final Object defaultValue;    

    public DefaultedMap (ItemMap delegate, Object defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue; 
    }
    
    public Object get (Object ob) {
        Object value = delegate == null ? null : delegate.get(ob);
        return value == null ? defaultValue : value;
    }   
}
