package app.view;

/**
 * The box of a node in a layout container, by its left, top, right and bottom coordinates.
 */
public class Insets {

    private final double left;

    private final double top;

    private final double right;

    private final double bottom;

    public Insets(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double left() {
        return left;
    }

    public double top() {
        return top;
    }

    public double right() {
        return right;
    }

    public double bottom() {
        return bottom;
    }
}
