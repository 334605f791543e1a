package app.layout.support;

import app.layout.ShapeItem;

/**
 * A full layout pass over a shape.
 */
public class Layouter {
    public static final int DEFAULT = 0;

    private final int mode;

    public Layouter(int mode) {
        this.mode = mode;
    }

    /**
     * The default mode keeps every node where it is.
     */
    public void doLayout(ShapeItem shape) {
    }
}
