package app.geom;

/**
 * A width and height that a box may not exceed. Limits are inclusive: a box exactly the limit's
 * size fits.
 */
public final class Limit {
    private final double width;
    private final double height;

    public Limit(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double width() { return width; }

    public double height() { return height; }
}
