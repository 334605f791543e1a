/*
 * Wraps a caller's double array as a writable item map, so reads and writes go straight to that
 * array, one slot per NodeHandle or DirectionKind index.
 */
package util;

import app.reflect.DirectionKind;
import app.reflect.NodeHandle;
import graph.WritableItemMap;

/**
 * Creates item maps over arrays, one slot per item index.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static WritableItemMap createDoubleMap(double[] values) {
        return new IndexMap(values);
    }

    private static final class IndexMap extends ItemMapAdapter implements WritableItemMap {
        private final double[] values;

        IndexMap(double[] values) {
            this.values = values;
        }

        private static int slot(Object item) {
            // Any item that is not a NodeHandle is cast to DirectionKind, so other item types
            // throw ClassCastException.
            return item instanceof NodeHandle ? ((NodeHandle) item).index() : ((DirectionKind) item).index();
        }

        public Object get(Object item) {
            // Boxes the slot, so get never returns null and the adapter's getInt sees a number.
            return new Double(values[slot(item)]);
        }

        public double getDouble(Object item) {
            return values[slot(item)];
        }

        public void set(Object item, Object value) {
            // A value that is not a Number throws ClassCastException.
            setDouble(item, ((Number) value).doubleValue());
        }

        public void setDouble(Object item, double value) {
            values[slot(item)] = value;
        }
    }
}
