package app.reflect;

/**
 * A point located on a node's bounds.
 */
public class Anchor {
}
