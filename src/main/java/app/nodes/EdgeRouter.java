package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * A path calculator that routes an edge's layout node over its parts. As a PathCalculator it
 * takes the edge as the layout node and the context as the parts.
 */
public interface EdgeRouter extends PathCalculator {

    byte computeRoute(LayoutNode realizer, NodeList parts, GeneralPath path, Point2D start, Point2D end);

    default byte calculate(Edge edge, RenderContext context, GeneralPath path, Point2D start, Point2D end) {
        return computeRoute((LayoutNode) edge, (NodeList) context, path, start, end);
    }
}
