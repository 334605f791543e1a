package app.nodes;

/**
 * A running animation as its host keeps it.
 */
public interface AnimationHandle {
}
