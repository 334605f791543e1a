package app.nodes;

import java.awt.geom.Rectangle2D;

/**
 * Callback applied to node bounds together with a rectangle.
 */
public interface RectLayout {
    /**
     * Applies the layout to the node bounds using the given rectangle.
     */
    void apply(NodeBounds node, Rectangle2D rect);
}
