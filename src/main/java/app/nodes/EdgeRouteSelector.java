/*
 * Chooses a route for a layout node: a label route when the realizer is positioned and exactly one
 * part is grouped, otherwise a plain route.
 */
package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class EdgeRouteSelector implements EdgeRouter {

    public byte computeRoute(LayoutNode realizer, NodeList partGroup, GeneralPath pathShape, Point2D cursorOffset, Point2D activeBounds) {
        boolean isLabeled = false;
        if (realizer.getRealizer().isPositioned()) {
            if (partGroup.isEmpty()) {
                NodeBounds bounds = realizer.getLabelBounds();
                // With no parts, the label moves so its bottom sits 10 units above its old top.
                realizer.setLabelPosition(realizer.placer().xOf(bounds), realizer.placer().yOf(bounds) - 10.0 - bounds.height());
            }
            isLabeled = (partGroup.size() == 1);
        }
        if (isLabeled) {
            return RouteFactory.labelRoute(realizer, pathShape, cursorOffset, activeBounds);
        }
        return RouteFactory.plainRoute(realizer, pathShape, cursorOffset, activeBounds);
    }
}
