package app.nodes;

import java.awt.geom.GeneralPath;

/**
 * Paints an edge along a path.
 */
public interface PathPainter {
    /**
     * Paints an edge.
     * 
     * @param edge
     *            the edge to be drawn
     * @param context
     *            the render context
     * @param path
     *            the path of the edge
     * @param portInfo
     *            the port information
     */
    void paint(Edge edge, RenderContext context, GeneralPath path, Port portInfo);
}
