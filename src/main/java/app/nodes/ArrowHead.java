package app.nodes;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * The head drawn at an end of an edge. A shape has its tip at the origin and points along x;
 * heads are compared by identity.
 */
public class ArrowHead {
    /** No head; its shape is null. */
    public static final ArrowHead NONE = new ArrowHead(null);

    public static final ArrowHead ARROW_E = new ArrowHead(triangle());

    public static final ArrowHead ARROW_K = new ArrowHead(diamond());

    public static final ArrowHead ARROW_F = new ArrowHead(new Ellipse2D.Double(-8, -4, 8, 8));

    public static final ArrowHead ARROW_X = new ArrowHead(cross());

    private final Shape shape;

    public ArrowHead(Shape shape) {
        this.shape = shape;
    }

    /** the shape, or null for none. */
    public Shape getShape() {
        return shape;
    }

    /** fills the shape, placed by the transform, with the graphics' current paint. */
    public void paint(Graphics2D graphics, AffineTransform transform) {
        if (shape != null) {
            graphics.fill(transform.createTransformedShape(shape));
        }
    }

    private static Shape triangle() {
        GeneralPath p = new GeneralPath();
        p.moveTo(0f, 0f);
        p.lineTo(-10f, -5f);
        p.lineTo(-10f, 5f);
        p.closePath();
        return p;
    }

    private static Shape diamond() {
        GeneralPath p = new GeneralPath();
        p.moveTo(0f, 0f);
        p.lineTo(-6f, -4f);
        p.lineTo(-12f, 0f);
        p.lineTo(-6f, 4f);
        p.closePath();
        return p;
    }

    private static Shape cross() {
        Area a = new Area(new Rectangle2D.Double(-9, -1, 8, 2));
        a.add(new Area(new Rectangle2D.Double(-6, -4, 2, 8)));
        a.transform(AffineTransform.getRotateInstance(Math.PI / 4, -5, 0));
        return a;
    }
}
