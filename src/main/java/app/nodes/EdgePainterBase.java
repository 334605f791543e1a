package app.nodes;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Base of the painters that draw an edge along its path.
 */
public abstract class EdgePainterBase {

    /** paints an edge along the given path. */
    public void paint(Edge edge, RenderContext context, GeneralPath path, Graphics2D graphics, boolean backingOff) {
        paintEdge(edge, context, path, graphics, backingOff);
    }

    /** does the painting. */
    protected abstract void paintEdge(Edge edge, RenderContext context, GeneralPath path, Graphics2D graphics, boolean backingOff);

    /** whether the start pass is painted; always here. */
    protected boolean hasStartFrame(Edge edge, Graphics2D graphics, boolean backingOff) {
        return true;
    }

    /** whether the end pass is painted; always here. */
    protected boolean hasEndFrame(Edge edge, Graphics2D graphics, boolean backingOff) {
        return true;
    }
}
