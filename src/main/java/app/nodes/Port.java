package app.nodes;

/**
 * Port information handed to a PathPainter.
 */
public interface Port {
}
