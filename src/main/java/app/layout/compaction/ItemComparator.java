package app.layout.compaction;

import app.geom.Bounds;
import app.reflect.ItemMap;

import java.util.Comparator;

/**
 * Orders nodes by the area of their measured bounds, largest first. A node without bounds comes
 * last.
 */
class ItemComparator implements Comparator {
    private final ItemMap map;

    ItemComparator(ItemMap map) {
        this.map = map;
    }

    public int compare(Object o1, Object o2) {
        return Double.compare(areaOf(o2), areaOf(o1));
    }

    private double areaOf(Object node) {
        Bounds bounds = (Bounds)map.get(node);
        return bounds == null ? -1 : Compactor.areaOf(bounds);
    }
}
