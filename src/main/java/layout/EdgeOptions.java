package layout;

/**
 * Lays out a shape when it can.
 */
public interface EdgeOptions {
    boolean canLayout(ShapeItem graph);

    void doLayout(ShapeItem graph);
}
