/*
 * Checks a shared registry that maps a name to a map from config interface to implementation:
 * registering, looking up by exact interface, applying a named set to a Transformer and
 * unregistering. Both tests use the instance from getInstance, so each test unregisters the names
 * it added before it ends. Applying a set is observed through RecordingTransformer, which logs its
 * two refresh hooks into the same list that the config stubs write to, so their order can be
 * checked.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConfigRegistryTest {

    /**
     * Logs the two refresh hooks in the order they are called so the test can see whether they ran
     * and what ran before them.
     */
    static class RecordingTransformer extends Transformer {
        final List calls;

        RecordingTransformer(List calls) {
            this.calls = calls;
        }

        protected void updateRealizers() {
            calls.add("realizers");
        }

        protected void updateEdges() {
            calls.add("edges");
        }
    }

    /**
     * The anonymous BoundsConfig writes into the same list as the hooks, so one list shows whether
     * bounds were applied before the refresh.
     */
    @Test
    void registersLooksUpAndSetsNamedConfigs() {
        ConfigRegistry registry = ConfigRegistry.getInstance();
        final List calls = new ArrayList();
        BoundsConfig bounds = new BoundsConfig() {
            public void apply(Transformer transformer) {
                calls.add("bounds");
            }
        };
        LabelConfig label = new LabelConfig() {
        };
        Map map = registry.createMap();
        map.put(BoundsConfig.class, bounds);
        map.put(LabelConfig.class, label);
        registry.register("custom", map);

        assertSame(bounds, registry.lookup("custom", BoundsConfig.class));
        assertSame(label, registry.lookup("custom", LabelConfig.class));
        // Lookup uses the exact key class: an interface with no entry gives null, and so does the
        // anonymous subclass's own class, even though it implements LabelConfig.
        assertNull(registry.lookup("custom", FillConfig.class));
        assertNull(registry.lookup("custom", label.getClass()));
        assertNull(registry.lookup("none", LabelConfig.class));
        assertTrue(registry.getConfigNames().contains("custom"));

        Transformer transformer = new RecordingTransformer(calls);
        registry.setConfig(transformer, "custom");
        // setConfig applied the bounds config first and then called updateRealizers and
        // updateEdges; the label config adds no entry.
        assertEquals(Arrays.asList(new String[] {"bounds", "realizers", "edges"}), calls);
        // Applying the same name to the same transformer again adds nothing, so the list stays at
        // three entries.
        registry.setConfig(transformer, "custom");
        assertEquals(3, calls.size());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> registry.setConfig(transformer, "none"));
        assertEquals("Given configuration for GenericNodeRealizer does not exist: \"none\"", e.getMessage());

        registry.unregister("custom");
        assertFalse(registry.getConfigNames().contains("custom"));
        assertNull(registry.lookup("custom", BoundsConfig.class));
    }

    @Test
    void reappliesOnlyNewConfigsAndRefreshesWithoutBounds() {
        ConfigRegistry registry = ConfigRegistry.getInstance();
        List calls = new ArrayList();
        Transformer transformer = new RecordingTransformer(calls);
        // An empty map has no bounds config, so only the two hooks are logged.
        registry.register("plain", registry.createMap());
        registry.setConfig(transformer, "plain");
        assertEquals(Arrays.asList(new String[] {"realizers", "edges"}), calls);
        // a re-registered name gives a new config, which is applied again
        registry.register("plain", registry.createMap());
        registry.setConfig(transformer, "plain");
        assertEquals(4, calls.size());
        // installConfig applies a map without registering its name: two more hook calls, but
        // "unlisted" is not among the names.
        ConfigRegistry.installConfig(transformer, "unlisted", registry.createMap());
        assertEquals(6, calls.size());
        assertFalse(registry.getConfigNames().contains("unlisted"));

        // setConfig also rejects the name DEFAULT as unknown.
        assertThrows(IllegalArgumentException.class, () -> registry.setConfig(transformer, "DEFAULT"));
        Map wrong = registry.createMap();
        wrong.put(LabelConfig.class, "text");
        // register checks each value against its key type and throws ClassCastException; the name
        // is not added.
        assertThrows(ClassCastException.class, () -> registry.register("wrong", wrong));
        assertFalse(registry.getConfigNames().contains("wrong"));
        registry.unregister("plain");
    }
}
