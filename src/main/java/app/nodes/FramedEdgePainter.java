package app.nodes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

/**
 * <p>
 * Edge painter that encloses the edge path and its arrow shapes in a frame.
 * </p>
 * <p>
 * The interior of the frame is filled with the {@link Color} stored under the
 * {@value #FILL_COLOR_KEY} edge property, if there is one.
 * </p>
 */
public class FramedEdgePainter extends EdgePainterBase {
    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------
    /**
     * Key of the fill color for the interior of a frame.
     */
    public static final String FILL_COLOR_KEY = "FramedEdgePainter.fillColor";

    // -------------------------------------------------------------------------
    // Painting
    // -------------------------------------------------------------------------
    /** paints the frames of an edge. */
    protected void paintEdge(Edge drawnEdge, RenderContext targetContext, GeneralPath edgePath, Graphics2D graphicsToUse, boolean backingOff) {
        // The start pass passes true as the source flag, which adds 0.5 to arrow offsets. The end
        // pass adds none.
        if (hasStartFrame(drawnEdge, graphicsToUse, backingOff)) {
            paintFrame(drawnEdge, graphicsToUse, edgePath, true);
        }
        if (hasEndFrame(drawnEdge, graphicsToUse, backingOff)) {
            paintFrame(drawnEdge, graphicsToUse, edgePath, false);
        }
    }

    /** paints one frame with optional interior, and the arrows that are not part of it. */
    protected void paintFrame(Edge edge, Graphics2D graphics, GeneralPath edgePath, boolean source) {
        // When this flag is true, arrow shapes are merged into the frame even if they are also
        // painted separately afterwards; a head without a shape is never merged.
        boolean alwaysAddArrows = NodeBounds.alwaysAddArrows;
        Paint originalPaint = graphics.getPaint();
        Stroke originalStroke = graphics.getStroke();
        boolean needsStart = false;
        boolean needsEnd = false;
        // The frame starts as the edge path stroked with the current graphics stroke, so that
        // stroke sets the frame thickness.
        Area arrowArea = new Area(originalStroke.createStrokedShape(edgePath));
        // arrow frame drawing
        ArrowHead startArrow = edge.getStartArrow();
        if (startArrow != ArrowHead.NONE) {
            Shape startArrowShape = startArrow.getShape();
            // A missing shape, or one of the four heads rejected by isDrawable, is painted on its
            // own after the frame.
            if (startArrowShape == null || !isDrawable(startArrow))
                needsStart = true;
            if (startArrowShape != null && (!needsStart || alwaysAddArrows)) {
                AffineTransform sourceTransform = sourceTransform(edge, edgePath, startArrow, source);
                Area startArrowArea = new Area(sourceTransform.createTransformedShape(startArrowShape));
                arrowArea.add(startArrowArea);
            }
        }
        ArrowHead endArrow = edge.getEndArrow();
        if (endArrow != ArrowHead.NONE) {
            Shape endArrowShape = endArrow.getShape();
            if (endArrowShape == null || !isDrawable(endArrow))
                needsEnd = true;
            if (endArrowShape != null && (!needsEnd || alwaysAddArrows)) {
                AffineTransform targetTransform = targetTransform(edge, edgePath, endArrow, source);
                Area endArrowArea = new Area(targetTransform.createTransformedShape(endArrowShape));
                arrowArea.add(endArrowArea);
            }
        }
        GeneralPath framePath = new GeneralPath();
        // A null transform copies the area's outline unchanged.
        framePath.append(arrowArea.getPathIterator(null), false);
        fillInterior(edge, graphics, edgePath, framePath, source);
        // The paint is restored between fill and outline so the outline is not drawn in the fill
        // color.
        graphics.setPaint(originalPaint);
        drawOutline(edge, graphics, edgePath, framePath, source);
        // Stroke and paint are restored before the separate arrow painting, which then uses the
        // caller's settings and leaves the graphics as found.
        graphics.setStroke(originalStroke);
        graphics.setPaint(originalPaint);
        if (needsStart) {
            paintHead(edge, graphics, edgePath, startArrow, sourceTransform(edge, edgePath, startArrow, source));
        }
        if (needsEnd) {
            paintTail(edge, graphics, edgePath, endArrow, targetTransform(edge, edgePath, endArrow, source));
        }
    }

    /** draws the stroked outline of a frame. */
    protected void drawOutline(Edge edge, Graphics2D g2d, GeneralPath pathShape, GeneralPath frameShape, boolean alignToPixel) {
        g2d.setStroke(outlineStroke(edge, alignToPixel));
        // The outline always uses a stroke of width 1; see outlineStroke.
        g2d.draw(frameShape);
    }

    /** fills the interior of a frame. */
    protected void fillInterior(Edge edge, Graphics2D g2d, GeneralPath pathShape, GeneralPath frameShape, boolean alignToPixel) {
        Paint fillPaint = fillPaint(edge, alignToPixel);
        // A null paint skips the fill, leaving the frame interior unpainted.
        if (fillPaint != null) {
            g2d.setPaint(fillPaint);
            g2d.fill(frameShape);
        }
    }

    /** computes the transform to place source arrow. */
    protected AffineTransform sourceTransform(Edge edge, GeneralPath edgePath, ArrowHead arrowHead, boolean snapToPixel) {
        double offset = endOffset(edge, arrowHead, snapToPixel);
        return edge.placeArrow(edgePath, arrowHead, offset, true);
    }

    /** computes the offset along edge path for a source arrow. */
    protected double endOffset(Edge edge, ArrowHead arrowHead, boolean snapToPixel) {
        double nudge = 0;
        // Snapping adds 0.5 to the base offset; a base offset of 3 becomes 3.5.
        if (snapToPixel) {
            nudge += 0.5d;
        }
        return edge.getBaseOffset() + nudge;
    }

    /** computes the transform to place target arrow. */
    protected AffineTransform targetTransform(Edge edge, GeneralPath edgePath, ArrowHead arrowHead, boolean snapToPixel) {
        double offset = startOffset(edge, arrowHead, snapToPixel);
        return edge.placeArrow(edgePath, arrowHead, offset, false);
    }

    /** computes the offset along edge path for a target arrow. */
    protected double startOffset(Edge edge, ArrowHead arrowHead, boolean snapToPixel) {
        double nudge = 0;
        if (snapToPixel) {
            nudge += 0.5d;
        }
        return edge.getBaseOffset() + nudge;
    }

    /** checks whether an arrow head's shape is merged into the frame. */
    private boolean isDrawable(ArrowHead arrowHead) {
        // False for ARROW_E, ARROW_K, ARROW_F and ARROW_X, which are then painted separately
        // instead of being merged.
        return ArrowHead.ARROW_E != arrowHead && ArrowHead.ARROW_K != arrowHead && ArrowHead.ARROW_F != arrowHead && ArrowHead.ARROW_X != arrowHead;
    }

    /** paints a head shape at a transform. */
    protected void paintHead(Edge edge, Graphics2D g2d, GeneralPath edgePath, ArrowHead arrowHead, AffineTransform headTransform) {
        arrowHead.paint(g2d, headTransform);
    }

    /** paints a tail shape at a transform. */
    protected void paintTail(Edge edge, Graphics2D g2d, GeneralPath edgePath, ArrowHead arrowHead, AffineTransform headTransform) {
        arrowHead.paint(g2d, headTransform);
    }

    /** paint for the interior of a frame. */
    protected Paint fillPaint(Edge edge, boolean alignToPixel) {
        // A fill exists only for RouteHost edges whose FILL_COLOR_KEY property is a Color. Any
        // other value, or no value, gives null.
        if (edge instanceof RouteHost) {
            Object fillValue = ((RouteHost)edge).getProperty(FILL_COLOR_KEY);
            if (fillValue instanceof Color)
                return (Color)fillValue;
        }
        return null;
    }

    /** stroke used for the frame outline. */
    protected Stroke outlineStroke(Edge edge, boolean alignToPixel) {
        StrokeStyle strokeStyle = edge.getStrokeStyle();
        // Code 127 is rebuilt as a BasicStroke of width 1 that keeps the cap, join, miter limit
        // and dash settings. Other codes get StrokeStyle.create with width 1 and the same code.
        if (strokeStyle.getStyleCode() == 127)
            return new BasicStroke(1.0f, strokeStyle.getEndCap(), strokeStyle.getLineJoin(), strokeStyle.getMiterLimit(), strokeStyle.getDashArray(), strokeStyle.getDashPhase());
        return StrokeStyle.create(1, strokeStyle.getStyleCode());
    }

    /** stroke with style code 0 at the edge's rounded line width. */
    protected Stroke lineStroke(Edge edge, boolean alignToPixel) {
        StrokeStyle strokeStyle = edge.getStrokeStyle();
        // Code 0 is returned as is, keeping a fractional width. Other codes become code 0 with the
        // width rounded, so 2.5 becomes 3.
        if (strokeStyle.getStyleCode() == 0)
            return strokeStyle;
        return StrokeStyle.create(Math.round(strokeStyle.getLineWidth()), (byte) 0);
    }
}
