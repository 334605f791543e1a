package app.nodes;

import java.awt.event.MouseWheelEvent;
import javax.swing.JComponent;

/**
 * The component that shows a graph.
 */
public class Viewer extends JComponent {

    /**
     * Hands a wheel event received elsewhere to this viewer's own wheel listeners.
     */
    public void mouseWheelMoved(MouseWheelEvent event) {
        processMouseWheelEvent(event);
    }
}
