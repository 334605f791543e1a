/*
 * Checks two path calculators on a host running from (10,10) to (90,40). A
 * DelegatingPathCalculator throws while it has no inner calculator and otherwise passes through
 * the inner calculator's result. An EdgeRouteSelector picks a route kind from the number of parts,
 * sets the start or end point, and moves the host's label bounds.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import org.junit.jupiter.api.Test;

class PathCalculationTest {

    @Test
    void delegatesAndSelectsRoutes() {
        RouteHost host = new RouteHost();
        host.setAnchors(new Anchor(10, 10), new Anchor(90, 40));
        GeneralPath path = new GeneralPath();
        Point2D start = new Point2D.Double();
        Point2D end = new Point2D.Double();

        DelegatingPathCalculator calculator = new DelegatingPathCalculator(null);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> calculator.calculate(host, null, path, start, end));
        assertEquals("Inner PathCalculator is null.", e.getMessage());
        final PathCalculator inner = new PathCalculator() {
            public byte calculate(Edge edge, RenderContext context, GeneralPath p, Point2D s, Point2D t) {
                p.moveTo(1f, 2f);
                return 7;
            }
        };
        calculator.setInner(inner);
        assertSame(inner, calculator.getInner());
        // The inner calculator's return value, and its edit to the path, both come through
        // unchanged.
        assertEquals(7, calculator.calculate(host, null, path, start, end));
        assertEquals(new Point2D.Float(1f, 2f), path.getCurrentPoint());

        EdgeRouteSelector selector = new EdgeRouteSelector();
        host.setLabelBounds(new NodeBounds(10, 20, 40, 16));
        NodeList parts = new NodeList();
        // With no parts and the host not positioned, the result is PLAIN, the label top moves from
        // 20 to 28, and the end point becomes the second anchor.
        assertEquals(RouteFactory.PLAIN, selector.computeRoute(host, parts, path, start, end));
        assertEquals(28, host.getLabelBounds().top());
        assertEquals(new Point2D.Double(90, 40), end);

        // Once the host is positioned, the label moves to left 30 and top 2 and keeps its height
        // of 16.
        host.setPositioned(true);
        assertEquals(RouteFactory.PLAIN, selector.computeRoute(host, parts, path, start, end));
        assertEquals(30, host.getLabelBounds().left());
        assertEquals(2, host.getLabelBounds().top());
        assertEquals(16, host.getLabelBounds().height());

        parts.add(new ControlPoint(host, 50, 50));
        // One part gives LABELLED. A second part gives PLAIN again, leaves the label top at 2 and
        // sets start to the first anchor.
        assertEquals(RouteFactory.LABELLED, selector.computeRoute(host, parts, path, start, end));
        parts.add(new ControlPoint(host, 60, 50));
        assertEquals(RouteFactory.PLAIN, selector.computeRoute(host, parts, path, start, end));
        assertEquals(2, host.getLabelBounds().top());
        assertEquals(new Point2D.Double(10, 10), start);
    }
}
