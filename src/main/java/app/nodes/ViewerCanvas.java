package app.nodes;

import java.awt.EventQueue;
import javax.swing.JComponent;

/**
 * The canvas in front of a viewer. Wheel events on the canvas go to the viewer, and refresh
 * updates the layout and repaints the viewer on the event thread.
 */
public class ViewerCanvas extends JComponent {

    private final CanvasLayout layout;

    private final Viewer viewer;

    public ViewerCanvas(CanvasLayout layout, Viewer viewer) {
        this.layout = layout;
        this.viewer = viewer;
        addMouseWheelListener(new MouseWheelForwarder(viewer));
    }

    static CanvasLayout getLayout(ViewerCanvas canvas) {
        return canvas.layout;
    }

    static Viewer getViewer(ViewerCanvas canvas) {
        return canvas.viewer;
    }

    public void refresh() {
        EventQueue.invokeLater(new RefreshRunnable(this));
    }
}
