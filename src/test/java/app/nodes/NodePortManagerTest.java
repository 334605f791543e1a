/*
 * Checks the NodePortManager singleton: adding a named map of port config parts, reading a part by
 * its exact interface, applying a name to a NodePort and removing the name. A new port starts with
 * the default config, and applying a name sets the named style on the port. The port keeps that
 * style after the name is removed, but the removed name can no longer be applied.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class NodePortManagerTest {

    @Test
    void addsReadsAppliesAndRemovesPortConfigs() {
        NodePortManager manager = NodePortManager.getInstance();
        PortStyle style = new PortStyle() {
        };
        Map map = manager.createEmptyMap();
        map.put(PortStyle.class, style);
        manager.addConfig("custom", map);
        assertTrue(manager.getConfigNames().contains("custom"));
        assertSame(style, manager.getConfig("custom", PortStyle.class));
        assertNull(manager.getConfig("custom", PortLabel.class));
        // As with any key, lookup needs the exact interface; the anonymous class itself gives
        // null.
        assertNull(manager.getConfig("custom", style.getClass()));
        assertNull(manager.getConfig("none", PortStyle.class));

        NodePort port = new NodePort();
        assertSame(manager.getDefaultConfig(), port.config);
        manager.applyConfig(port, "custom");
        assertSame(style, port.config.style);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> manager.applyConfig(port, "none"));
        assertEquals("NodePort configuration does not exist: \"none\"", e.getMessage());

        // Removing the name does not change ports it was already applied to.
        manager.removeConfig("custom");
        assertFalse(manager.getConfigNames().contains("custom"));
        assertSame(style, port.config.style);
        assertThrows(IllegalArgumentException.class, () -> manager.applyConfig(port, "custom"));
    }
}
