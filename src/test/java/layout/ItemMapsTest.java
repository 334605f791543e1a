/*
 * Checks DefaultedMap, which returns the stored value for a node or else a fixed default, and
 * HalfDegreeValue, which gives half a node's width. It also checks the EdgeOptions a LayoutHost
 * hands out, whose canLayout and doLayout forward to that host.
 */
package layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.reflect.EdgeMap;
import app.reflect.NodeHandle;
import java.util.ArrayList;
import java.util.List;
import layout.stress.DefaultedMap;
import layout.stress.HalfDegreeValue;
import layout.stress.LayoutHost;
import org.junit.jupiter.api.Test;

class ItemMapsTest {
    @Test
    void itemMapsDefaultHalveWidthsAndOptionsForwardToTheirHost() {
        ShapeItem g = new ShapeItem();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        // With a 30 wide and 10 high, HalfDegreeValue below yields 15.
        g.setSize(a, 30, 10);
        EdgeMap stored = new EdgeMap();
        stored.put(a, "kept");
        Double seven = Double.valueOf(7);
        assertEquals("kept", new DefaultedMap(stored, seven).get(a));
        // b has no stored entry, so the default instance itself comes back; with a null backing
        // map every lookup gives the default.
        assertSame(seven, new DefaultedMap(stored, seven).get(b));
        assertEquals(7, new DefaultedMap(null, seven).getDouble(a));
        assertEquals(15, new HalfDegreeValue().getDouble(a));

        final List laidOut = new ArrayList();
        LayoutHost host = new LayoutHost() {
            public boolean canLayoutGraph(ShapeItem graph) {
                return graph.nodeCount() > 0;
            }

            public void layoutGraph(ShapeItem graph) {
                laidOut.add(graph);
            }
        };
        // canLayout is true only for a graph that has nodes, and doLayout passes the same graph to
        // layoutGraph.
        EdgeOptions options = host.getOptions();
        assertTrue(options.canLayout(g));
        assertFalse(options.canLayout(new ShapeItem()));
        options.doLayout(g);
        assertEquals(List.of(g), laidOut);
    }
}
