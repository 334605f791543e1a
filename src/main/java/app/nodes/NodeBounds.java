package app.nodes;

/**
 * The box of a node. left and top give its centre; width and height its extent.
 */
public class NodeBounds {
    public static boolean strictMode;
    public static boolean controlFlag;
    public static boolean alwaysAddArrows;

    protected double x;
    protected double y;
    protected double width;
    protected double height;

    public NodeBounds() {
    }

    public NodeBounds(double x, double y, double width, double height) {
        setFrame(x, y, width, height);
    }

    /** Sets the box from its upper-left corner and size. */
    public void setFrame(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double left() {
        return x + width / 2;
    }

    public double top() {
        return y + height / 2;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    public boolean contains(double px, double py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
