package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.DirectionKind;
import app.reflect.EdgeMap;
import app.reflect.NodeHandle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import layout.HandleSide;
import org.junit.jupiter.api.Test;

class EdgeHandleRouterTest {

    @Test
    void draggingAnEndHandleRecordsTheSideOnce() {
        GraphLayer g = new GraphLayer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        g.setBounds(a, 0, 0, 100, 20);
        g.setBounds(b, 300, 0, 100, 20);
        DirectionKind e = g.createEdge(a, b);
        LayoutNode drawn = g.nodeFor(e);
        Handle first = drawn.handleAt(0);
        Handle last = drawn.handleAt(1);
        EdgeMap src = new EdgeMap();
        EdgeMap tgt = new EdgeMap();
        final List changed = new ArrayList();
        EdgeHandleRouter router = new EdgeHandleRouter(src, tgt) {
            protected void onRouteChanged(DirectionKind edge) {
                changed.add(edge);
            }
        };
        router.setGraph(g);
        g.setSelected(a, true);
        g.setSelected(first, true);

        // At the node's centre no side is detected, so every candidate side gets a marker.
        router.drag(50, 10, 50, 10);
        ShapeList markers = (ShapeList) router.getRoutes().get(0);
        assertEquals(4, markers.size());

        // Dragged 80 to the left of the node's centre: only the left marker stays, 12.5 beyond
        // the half width.
        router.drag(50, 10, -30, 10);
        assertEquals(-30, first.x());
        assertEquals(1, router.getRoutes().size());
        markers = (ShapeList) router.getRoutes().get(0);
        assertEquals(1, markers.size());
        Rectangle2D box = ((ShapeItem) markers.get(0)).getShape().getBounds2D();
        assertEquals(-12.5, box.getCenterX(), 1e-6);
        assertEquals(10, box.getCenterY(), 1e-6);

        router.release(50, 10, -30, 10);
        assertEquals(HandleSide.of((byte) 8), src.get(e));
        assertNull(tgt.get(e));
        assertTrue(router.getRoutes().isEmpty());
        assertEquals(1, changed.size());

        // The same side again writes nothing and reports nothing; the drag starts where the
        // handle was left.
        router.drag(50, 10, 40, 10);
        router.release(50, 10, 40, 10);
        assertEquals(-40, first.x());
        assertEquals(1, changed.size());

        // The last handle above the target node records top in the target map.
        g.setSelected(first, false);
        g.setSelected(last, true);
        router.drag(350, 10, 350, -40);
        router.release(350, 10, 350, -40);
        assertEquals(HandleSide.of((byte) 1), tgt.get(e));
        assertEquals(2, changed.size());
    }

    @Test
    void sideCodesFollowTheRatioAndTheDistance() {
        GraphLayer g = new GraphLayer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        g.setBounds(a, 0, 0, 100, 20);
        DirectionKind e = g.createEdge(a, b);
        EdgeHandleRouter router = new EdgeHandleRouter(new EdgeMap(), new EdgeMap());
        router.setGraph(g);
        Handle h = new Handle(e, 0, 0);
        double[][] cases = {
            {170, 10, 4}, {-70, 10, 8}, {50, 60, 2}, {50, -40, 1},
            // dx 50 over ratio 5 is 10, below dy 15: vertical wins
            {100, 25, 2},
            // inside the box or near its centre: none
            {90, 15, 0}, {60, 10, 0}};
        for (int i = 0; i < cases.length; i++) {
            h.setLocation(cases[i][0], cases[i][1]);
            assertEquals(HandleSide.of((byte) cases[i][2]), router.findHandleSide(h, true), "case " + i);
        }
        router.setMaxDistance(10f);
        h.setLocation(170, 10);
        assertTrue(router.findHandleSide(h, true).isNone());
    }
}
