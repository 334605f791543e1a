package app.nodes;

import java.awt.Shape;

/**
 * Shows a shape on an animation host while it changes.
 */
public class ShapeAnimator implements AnimationHandle {

    private final AnimationHost host;

    private final Shape shape;

    public ShapeAnimator(AnimationHost host, Shape shape) {
        this.host = host;
        this.shape = shape;
    }

    public AnimationHost getHost() {
        return host;
    }

    public Shape getShape() {
        return shape;
    }
}
