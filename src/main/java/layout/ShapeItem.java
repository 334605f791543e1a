/*
 * Adds a box to each node of a graph, kept in a map from node to a four-slot array of x, y, width
 * and height. Every getter and setter reaches the array through box.
 */
package layout;

import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.text.Label;
import java.util.HashMap;

/**
 * A graph whose nodes have boxes: x and y are the upper-left corner.
 */
public class ShapeItem extends NodeContainer {
    private final HashMap boxes = new HashMap();

    /**
     * Creates a zeroed box on first access, so reading a node that was never placed returns 0 and
     * also stores an entry.
     */
    private double[] box(NodeHandle n) {
        double[] b = (double[]) boxes.get(n);
        if (b == null) {
            b = new double[4];
            boxes.put(n, b);
        }
        return b;
    }

    public double getX(NodeHandle n) {
        return box(n)[0];
    }

    public double getY(NodeHandle n) {
        return box(n)[1];
    }

    public double getWidth(NodeHandle n) {
        return box(n)[2];
    }

    public double getHeight(NodeHandle n) {
        return box(n)[3];
    }

    public void setLocation(NodeHandle n, Label location) {
        // Writes only slots 0 and 1, so a size set earlier is kept.
        double[] b = box(n);
        b[0] = location.getX();
        b[1] = location.getY();
    }

    public void setSize(NodeHandle n, double width, double height) {
        double[] b = box(n);
        b[2] = width;
        b[3] = height;
    }
}
