/*
 * Checks the RouterRegistry reached through RouteHost. A name is registered with a map of
 * services, and services are read by class. Maps without a PathCalculator or a BendHandler are
 * rejected, and a RouteHost can be attached to a named context. Attaching calls the context's
 * ShapeCalculator once and leaves the host with a rebuilt path that ends at the second anchor.
 * Both names are unregistered at the end because the registry is shared.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RouterRegistryTest {

    @Test
    void registersContextsAndAttachesHosts() {
        RouterRegistry registry = RouteHost.getRegistry();
        Map factories = registry.defaultFactories();
        registry.register("custom", factories);
        Object calculator = factories.get(PathCalculator.class);
        assertSame(calculator, registry.getService("custom", PathCalculator.class));
        assertSame(factories.get(BendHandler.class), registry.getService("custom", BendHandler.class));
        // The default factories supply no EdgeRouter and no ShapeCalculator.
        assertNull(registry.getService("custom", EdgeRouter.class));
        assertNull(registry.getService("custom", ShapeCalculator.class));
        assertNull(registry.getService("none", PathCalculator.class));
        assertTrue(registry.getContextNames().contains("custom"));

        Map noCalculator = new HashMap();
        noCalculator.put(BendHandler.class, new DefaultBendHandler());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> registry.register("custom", noCalculator));
        assertEquals("Need PathCalculator instance!", e.getMessage());
        Map noHandler = new HashMap();
        noHandler.put(PathCalculator.class, new EdgeRouteSelector());
        e = assertThrows(IllegalArgumentException.class, () -> registry.register("custom", noHandler));
        assertEquals("Need BendHandler instance!", e.getMessage());
        // The rejected maps leave the earlier registration of "custom" in place.
        assertSame(calculator, registry.getService("custom", PathCalculator.class));

        final List attached = new ArrayList();
        ShapeCalculator shapes = new ShapeCalculator() {
            public void attachTo(RouteHost host) {
                attached.add(host);
            }
        };
        Map withShapes = registry.defaultFactories();
        withShapes.put(ShapeCalculator.class, shapes);
        registry.register("shaped", withShapes);

        RouteHost host = new RouteHost();
        host.setAnchors(new Anchor(0, 0), new Anchor(50, 20));
        // A new host uses the default context until it is attached.
        assertSame(registry.getDefaultContext(), RouteHost.contextOf(host));
        registry.attach(host, "shaped");
        assertSame(shapes, RouteHost.contextOf(host).shapeCalculator);
        assertEquals(1, attached.size());
        assertSame(host, attached.get(0));
        // After attaching, the host is not dirty, and its path's second segment is a line to the
        // second anchor, (50,20).
        assertFalse(host.isDirty());
        float[] c = new float[6];
        PathIterator it = host.path.getPathIterator(null);
        it.next();
        assertEquals(PathIterator.SEG_LINETO, it.currentSegment(c));
        assertEquals(50f, c[0]);
        assertEquals(20f, c[1]);

        // Attaching to the same context again does not call attachTo a second time. An unknown
        // name throws and leaves the current context as it was.
        registry.attach(host, "shaped");
        assertEquals(1, attached.size());
        assertThrows(IllegalArgumentException.class, () -> registry.attach(host, "none"));
        assertSame(shapes, RouteHost.contextOf(host).shapeCalculator);

        registry.unregister("custom");
        registry.unregister("shaped");
        assertFalse(registry.getContextNames().contains("shaped"));
    }
}
