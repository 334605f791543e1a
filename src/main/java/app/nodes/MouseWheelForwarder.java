/*
 * Passes every mouse wheel event unchanged to the viewer given at construction.
 */
package app.nodes;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** MouseWheelListener that forwards to a viewer. */
class MouseWheelForwarder implements MouseWheelListener {
    private final Viewer viewer;

    MouseWheelForwarder(Viewer viewer) {
        this.viewer = viewer;
    }

    public void mouseWheelMoved(MouseWheelEvent event) {
        this.viewer.mouseWheelMoved(event);
    }
}
