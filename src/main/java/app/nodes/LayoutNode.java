package app.nodes;

/**
 * The drawn form of an edge as a router sees it: its realizer, and a label that can be placed.
 */
public interface LayoutNode {

    /** The realizer that draws the edge. */
    Realizer getRealizer();

    NodeBounds getLabelBounds();

    void setLabelPosition(double x, double y);

    /** Gives the label position for label bounds. */
    Placer placer();

    interface Realizer {
        boolean isPositioned();
    }

    interface Placer {
        double xOf(NodeBounds bounds);

        double yOf(NodeBounds bounds);
    }
}
