package app.nodes;

/**
 * Handles the bends of an edge; every route context needs one.
 */
public interface BendHandler {
}
