package graph;

/**
 * Read access to values kept per node or per edge.
 */
public interface ItemData {
    Object get(Object item);

    boolean getBool(Object item);

    double getDouble(Object item);

    int getInt(Object item);
}
