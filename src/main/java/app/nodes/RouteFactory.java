package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Builds the routes that EdgeRouteSelector picks from. Both lead straight from the edge's start
 * to its end; the status byte tells them apart.
 */
public final class RouteFactory {
    public static final byte PLAIN = 0;

    public static final byte LABELLED = 1;

    private RouteFactory() {
    }

    public static byte labelRoute(LayoutNode node, GeneralPath path, Point2D start, Point2D end) {
        straight(node, path, start, end);
        return LABELLED;
    }

    public static byte plainRoute(LayoutNode node, GeneralPath path, Point2D start, Point2D end) {
        straight(node, path, start, end);
        return PLAIN;
    }

    private static void straight(LayoutNode node, GeneralPath path, Point2D start, Point2D end) {
        if (node instanceof Edge) {
            PathUtil.straight((Edge) node, path, start, end);
        }
    }
}
