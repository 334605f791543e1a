/*
 * Updates the canvas's layout first, then repaints its viewer so the repaint shows the updated
 * layout.
 */
package app.nodes;

/** runnable for updating and repainting. */
class RefreshRunnable implements Runnable {
    private final ViewerCanvas canvas;

    RefreshRunnable(ViewerCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        ViewerCanvas.getLayout(this.canvas).update();
        ViewerCanvas.getViewer(this.canvas).repaint();
    }
}
