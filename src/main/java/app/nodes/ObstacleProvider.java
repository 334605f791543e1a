package app.nodes;

/**
 * Routing service of a route context, registered with RouterRegistry under this class.
 */
public interface ObstacleProvider {
}
