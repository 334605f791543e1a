package app.nodes;

/**
 * Runs a layout again whenever the graph or the selection of an attached layer changes. Changes
 * made inside a batch (event types 12 and 13) cause one run when the outermost batch closes.
 */
public class LayoutController {

    private final Runnable layout;

    public LayoutController(Runnable layout) {
        this.layout = layout;
    }

    /**
     * Listens to the graph and selection events of the given layer.
     */
    public void attach(GraphLayer graph) {
        LayoutRefresher refresher = new LayoutRefresher(this);
        graph.addGraphListener(refresher);
        graph.addSelectionListener(refresher);
    }

    public void updateLayout() {
        layout.run();
    }
}
