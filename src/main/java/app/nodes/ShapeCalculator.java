package app.nodes;

/**
 * Routing service that is attached to each host switched to its route context.
 */
public interface ShapeCalculator {
    void attachTo(RouteHost host);
}
