package app.nodes;

/**
 * Told when the selection of a graph layer changes.
 */
public interface SelectionListener {

    void onGraph2DSelectionEvent(SelectionEvent event);
}
