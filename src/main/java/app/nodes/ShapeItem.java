/*
 * Route that paints one shape, filled with one colour and then outlined with another.
 */
package app.nodes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A shape filled with one colour and outlined with another.
 */
public class ShapeItem implements EdgeRoute {

    private final Shape shape;

    private final Color fill;

    private final Color line;

    public ShapeItem(Shape shape, Color fill, Color line) {
        this.shape = shape;
        this.fill = fill;
        this.line = line;
    }

    public Shape getShape() {
        return shape;
    }

    public Color getFill() {
        return fill;
    }

    public Color getLine() {
        return line;
    }

    public void paint(Graphics2D g) {
        // The fill comes first so the outline is drawn on top of it; g is left set to the line
        // colour.
        g.setColor(fill);
        g.fill(shape);
        g.setColor(line);
        g.draw(shape);
    }
}
