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

    /** The handle at index; 0 is the start of the edge, handleCount() - 1 its end. */
    Handle handleAt(int index);

    int handleCount();

    interface Realizer {
        boolean isPositioned();
    }

    interface Placer {
        double xOf(NodeBounds bounds);

        double yOf(NodeBounds bounds);
    }
}
