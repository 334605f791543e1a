package layout.stress;

import app.reflect.DirectionKind;
import app.reflect.ItemMap;
import layout.HandleSide;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handle sides of edges and their turns in quarter steps. A direction is a side code: 1 top,
 * 4 right, 2 bottom, 8 left, which are the quarters 0 to 3 in this order.
 */
public final class HandleMath {
    private final ItemMap sides;

    /**
     * sides may be null, in which case no edge has a side.
     */
    public HandleMath (ItemMap sides) {
        this.sides = sides;
    }

    /**
     * Null when the edge has no side.
     */
    HandleSide getSide (DirectionKind e) {
        return sides == null ? null : (HandleSide) sides.get(e);
    }

    /**
     * The quarter of the direction turned on by quarters, in 0..3.
     */
    static int rotate (int direction, int quarters) {
        int q = direction == 4 ? 1 : direction == 2 ? 2 : direction == 8 ? 3 : 0;
        return q + quarters & 3;
    }

    /**
     * Sorts edges with a strong side first, those by primary, all others by fallback.
     */
    public void sortBySide (List edges, Comparator fallback, Comparator primary) {
        Collections.sort(edges, new PriorityComparator(this, fallback, primary));
    }
}
