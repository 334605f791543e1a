/*
 * Holds a point with fixed coordinates. Two labels are equal when both coordinates compare equal,
 * and the hash is built from the same two values. The static distance works on raw coordinates, so
 * it needs no Label objects.
 */
package app.text;

/**
 * A fixed point where a label or a node is placed.
 */
public class Label {
    private final double x;
    private final double y;

    public Label(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        // Straight-line distance; for example, from (0, 0) to (3, 4) dx is 3 and dy is 4, giving
        // sqrt(9 + 16) = 5.
        return Math.sqrt(dx * dx + dy * dy);
    }

    public boolean equals(Object o) {
        if (!(o instanceof Label)) {
            return false;
        }
        Label l = (Label) o;
        return l.x == x && l.y == y;
    }

    public int hashCode() {
        return new Double(x).hashCode() * 31 + new Double(y).hashCode();
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
