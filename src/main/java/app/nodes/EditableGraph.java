package app.nodes;

/**
 * The graph a layout step works on.
 */
public interface EditableGraph {
}
