package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Calculates the path of an edge. Every route context needs one.
 */
public interface PathCalculator {
    /**
     * Writes the edge's path into path, and its first and last points into start and end.
     *
     * @return a status byte
     */
    byte calculate(Edge edge, RenderContext context, GeneralPath path, Point2D start, Point2D end);
}
