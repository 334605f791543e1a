package app.reflect;

/**
 * Marks an edge of a graph.
 */
public interface EdgeHandle {
}
