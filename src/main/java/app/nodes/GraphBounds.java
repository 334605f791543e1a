package app.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * The tree of weighted boxes around parts of a graph.
 */
class GraphBounds {

    private final List boxes = new ArrayList();

    /**
     * Adds a box; a null parent makes it a root.
     */
    LayoutBox addBox(double weight, double centerX, double centerY, LayoutBox parent) {
        LayoutBox box = new LayoutBox(this, weight, centerX, centerY, parent);
        boxes.add(box);
        return box;
    }

    List boxes() {
        return boxes;
    }
}
