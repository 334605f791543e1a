/*
 * Runs one named port config through the shared NodePortManager singleton: it is registered as a
 * map from class to instance, looked up by exact class, applied to a NodePort, and removed.
 * Because the manager is shared, the test removes its entry at the end.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class NodePortManagerTest {

    /** J11 */
    @Test
    void addsReadsAppliesAndRemovesPortConfigs() {
        NodePortManager manager = NodePortManager.getInstance();
        // This empty anonymous subclass has its own class, which lets the lookup with
        // style.getClass() show that keys must match exactly, not by subtype.
        PortStyle style = new PortStyle() {
        };
        Map map = manager.createEmptyMap();
        map.put(PortStyle.class, style);
        manager.addConfig("j11", map);
        assertTrue(manager.getConfigNames().contains("j11"));
        assertSame(style, manager.getConfig("j11", PortStyle.class));
        assertNull(manager.getConfig("j11", PortLabel.class));
        assertNull(manager.getConfig("j11", style.getClass()));
        assertNull(manager.getConfig("none", PortStyle.class));

        NodePort port = new NodePort();
        assertSame(manager.getDefaultConfig(), port.config);
        manager.applyConfig(port, "j11");
        assertSame(style, port.config.style);
        // Applying an unknown name throws, and the message quotes the name.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> manager.applyConfig(port, "none"));
        assertEquals("NodePort configuration does not exist: \"none\"", e.getMessage());

        manager.removeConfig("j11");
        assertFalse(manager.getConfigNames().contains("j11"));
        // Removing a config does not undo an earlier apply; the port keeps the style it was given.
        assertSame(style, port.config.style);
        assertThrows(IllegalArgumentException.class, () -> manager.applyConfig(port, "j11"));
    }
}
