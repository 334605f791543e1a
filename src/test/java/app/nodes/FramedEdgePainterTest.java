/*
 * Paints a RouteHost edge from (30,60) to (170,60) with a FramedEdgePainter into a white image.
 * Pixels are then read to check the frame fill, its thin outline and the arrow heads. A second
 * test checks the outline stroke, line stroke and end offsets the painter derives from a
 * StrokeStyle. The paint helper also asserts that the painter hands back the Graphics2D with the
 * stroke and paint it was given.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class FramedEdgePainterTest {
    /**
     * getRGB includes the alpha byte, so each pixel is masked with WHITE before it is compared
     * with these colours.
     */
    static final int WHITE = 0xffffff;
    static final int BLUE = 0x0000ff;
    static final int YELLOW = 0xffff00;

    /** a wide head that is merged into the frame */
    static ArrowHead wideHead() {
        // A triangle with its tip at the origin and its base 30 units behind it, 40 units wide.
        GeneralPath p = new GeneralPath();
        p.moveTo(0f, 0f);
        p.lineTo(-30f, -20f);
        p.lineTo(-30f, 20f);
        p.closePath();
        return new ArrowHead(p);
    }

    static BufferedImage paint(RouteHost edge) {
        BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 120);
        g.setPaint(Color.BLUE);
        // A blue paint and a 10-wide stroke are set beforehand, so the asserts after painting show
        // that both were restored.
        Stroke stroke = new BasicStroke(10);
        g.setStroke(stroke);
        new FramedEdgePainter().paint(edge, null, edge.getPath(), g, false);
        assertSame(stroke, g.getStroke());
        assertEquals(Color.BLUE, g.getPaint());
        g.dispose();
        return image;
    }

    static RouteHost edge(Object fill) {
        RouteHost edge = new RouteHost();
        edge.setAnchors(new Anchor(30, 60), new Anchor(170, 60));
        edge.setArrows(wideHead(), ArrowHead.ARROW_E);
        edge.setStrokeStyle(StrokeStyle.create(3, (byte) 0));
        edge.setProperty(FramedEdgePainter.FILL_COLOR_KEY, fill);
        return edge;
    }

    @Test
    void paintsAFilledFrameWithThinOutline() {
        BufferedImage image = paint(edge(Color.YELLOW));
        // The middle of the line is filled yellow, while a point 40 units above it is left white.
        assertEquals(YELLOW, image.getRGB(100, 60) & WHITE);
        assertEquals(WHITE, image.getRGB(100, 20) & WHITE);
        int outline = 0;
        // Scanning column x = 100 across the frame finds exactly two blue pixels: the one-pixel
        // outline above and below the fill.
        for (int y = 40; y < 80; y++) {
            if ((image.getRGB(100, y) & WHITE) == BLUE) {
                outline++;
            }
        }
        assertEquals(2, outline);
        // the wide start head is part of the frame, the E head is painted over it
        assertEquals(YELLOW, image.getRGB(55, 50) & WHITE);
        assertEquals(BLUE, image.getRGB(164, 61) & WHITE);

        // A fill value that is not a Color is ignored. Nothing is filled, but the E head is still
        // drawn.
        BufferedImage unfilled = paint(edge("yellow"));
        assertEquals(WHITE, unfilled.getRGB(100, 60) & WHITE);
        assertEquals(WHITE, unfilled.getRGB(55, 50) & WHITE);
        assertEquals(BLUE, unfilled.getRGB(164, 61) & WHITE);

        // heads are merged into the frame whenever the flag is set, but one without a shape is not
        RouteHost bare = edge(Color.YELLOW);
        bare.setArrows(new ArrowHead(null), new ArrowHead(null));
        // alwaysAddArrows is static, so it is reset in finally to keep it from carrying into other
        // tests. Heads without a shape do not stop the frame from being filled.
        NodeBounds.alwaysAddArrows = true;
        try {
            assertEquals(YELLOW, paint(bare).getRGB(100, 60) & WHITE);
        } finally {
            NodeBounds.alwaysAddArrows = false;
        }
    }

    @Test
    void outlineAndLineStrokesFollowTheStyleCode() {
        FramedEdgePainter painter = new FramedEdgePainter();
        RouteHost edge = new RouteHost();
        edge.setStrokeStyle(new StrokeStyle(4.5f, (byte) 127));
        // Style code 127 gives a plain BasicStroke, 1 wide with square caps, instead of a
        // StrokeStyle.
        BasicStroke outline = (BasicStroke) painter.outlineStroke(edge, false);
        assertFalse(outline instanceof StrokeStyle);
        assertEquals(1f, outline.getLineWidth());
        assertEquals(BasicStroke.CAP_SQUARE, outline.getEndCap());
        edge.setStrokeStyle(new StrokeStyle(2.5f, (byte) 3));
        // With code 3, the outline is a 1-wide StrokeStyle that keeps the code, and the line
        // stroke is solid (code 0) and 3 wide for a width of 2.5.
        StrokeStyle style = (StrokeStyle) painter.outlineStroke(edge, false);
        assertEquals(1f, style.getLineWidth());
        assertEquals(3, style.getStyleCode());
        style = (StrokeStyle) painter.lineStroke(edge, false);
        assertEquals(3f, style.getLineWidth());
        assertEquals(0, style.getStyleCode());
        StrokeStyle solid = new StrokeStyle(2.5f, (byte) 0);
        edge.setStrokeStyle(solid);
        // A style that is already solid is returned as the line stroke itself.
        assertSame(solid, painter.lineStroke(edge, false));
        edge.setBaseOffset(3);
        // With a base offset of 3, the end offset for an E head is 3.5 with the flag true, and the
        // start offset is 3 with the flag false.
        assertEquals(3.5, painter.endOffset(edge, ArrowHead.ARROW_E, true));
        assertEquals(3, painter.startOffset(edge, ArrowHead.ARROW_E, false));
    }
}
