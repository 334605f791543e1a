package app.nodes;

/**
 * A named set of routing services, one per service interface, null where none was registered.
 *
 * @see RouterRegistry
 */
public class RouteContext {
    final String name;

    NodeLayout nodeLayout;
    BendRouter bendRouter;
    PortResolver portResolver;
    ObstacleMap obstacleMap;
    RouteGrid routeGrid;
    PathCalculator pathCalculator;
    VisibilityGraph visibilityGraph;
    RouteValidator routeValidator;
    SpanIndex spanIndex;
    LabelPlacer labelPlacer;
    BendHandler bendHandler;
    NodeSpacing nodeSpacing;
    PathPainter pathPainter;
    ShapeCalculator shapeCalculator;
    ObstacleProvider obstacleProvider;
    RouteFinalizer routeFinalizer;

    RouteContext(String name) {
        this.name = name;
    }
}
