package app.nodes;

/**
 * The context an edge path is calculated and painted in.
 */
public interface RenderContext {
}
