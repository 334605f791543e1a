package app.nodes;

/**
 * Node configuration part, stored and looked up by ConfigRegistry under this class.
 */
public interface ShapeConfig {
}
