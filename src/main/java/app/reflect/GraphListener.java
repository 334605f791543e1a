package app.reflect;

/**
 * Told of each change to a graph.
 */
public interface GraphListener {
    public void onGraphEvent(GraphEvent event);
}
