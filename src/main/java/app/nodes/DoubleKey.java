package app.nodes;

import util.DoubleOrder;

/** comparable wrapper for a double value. */
class DoubleKey implements Comparable {
    double value;

    private DoubleKey(double v) {
        this.value = v;
    }

    public int compareTo(Object o) {
        // Ordering is delegated to DoubleOrder. A non-DoubleKey argument throws
        // ClassCastException.
        return DoubleOrder.compare(this.value, ((DoubleKey)o).value);
    }
}
