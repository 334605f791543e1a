package layout;

/**
 * The side of a node where an edge ends: 1 top, 2 bottom, 4 right, 8 left, 0 none. A strong side
 * must be kept by a layout.
 */
public class HandleSide {
    private final byte side;
    private final boolean strong;

    public HandleSide(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    public static HandleSide of(byte side) {
        return new HandleSide(side, false);
    }

    public int getDirection() {
        return side;
    }

    public boolean isStrong() {
        return strong;
    }

    public boolean isNone() {
        return side == 0;
    }

    public boolean isTop() {
        return side == 1;
    }

    public boolean isBottom() {
        return side == 2;
    }

    public boolean isRight() {
        return side == 4;
    }

    public boolean isLeft() {
        return side == 8;
    }

    public boolean equals(Object o) {
        if (!(o instanceof HandleSide)) {
            return false;
        }
        HandleSide h = (HandleSide) o;
        return h.side == side && h.strong == strong;
    }

    public int hashCode() {
        return strong ? side + 16 : side;
    }
}
