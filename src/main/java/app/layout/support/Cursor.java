package app.layout.support;

import app.layout.ShapeItem;
import app.reflect.NodeHandle;

/**
 * The nodes a shape holds apart from its plain ones: contains tells whether the cursor holds a
 * node, and next gives the held node after the one given, null at the end. A plain shape holds
 * none.
 */
public class Cursor {
    private final ShapeItem shape;

    public Cursor(ShapeItem shape) {
        this.shape = shape;
    }

    public boolean contains(NodeHandle node) { return false; }

    public NodeHandle next(NodeHandle node) { return null; }

    public void close() {
    }
}
