package app.geom;

/**
 * Space kept around a box on each side. Spacing takes top, left, bottom, right in this order.
 */
public final class Spacing {
    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public Spacing(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
