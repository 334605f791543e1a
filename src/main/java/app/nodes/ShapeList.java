/*
 * Route made of other routes, kept in the order they were added and painted one after another, so
 * later parts cover earlier ones.
 */
package app.nodes;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A route made of several routes, painted in the order they were added.
 */
public class ShapeList implements EdgeRoute {

    private final List parts = new ArrayList();

    public void add(EdgeRoute route) {
        parts.add(route);
    }

    public int size() {
        return parts.size();
    }

    public EdgeRoute get(int index) {
        return (EdgeRoute) parts.get(index);
    }

    public void paint(Graphics2D g) {
        for (int i = 0; i < parts.size(); i++) {
            EdgeRoute route = (EdgeRoute) parts.get(i);
            // add accepts null, so null entries are skipped here instead of being painted.
            if (route != null) {
                route.paint(g);
            }
        }
    }
}
