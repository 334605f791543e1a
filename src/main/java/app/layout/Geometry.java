package app.layout;

import app.geom.Bounds;
import app.reflect.NodeHandle;

/**
 * Reads the geometry of a shape's nodes.
 */
public final class Geometry {

    private Geometry() {
    }

    /**
     * The node's box: upper-left corner, width and height.
     */
    public static Bounds boundsOf(ShapeItem shape, NodeHandle node) {
        return new Bounds(shape.getX(node), shape.getY(node), shape.getWidth(node), shape.getHeight(node));
    }
}
