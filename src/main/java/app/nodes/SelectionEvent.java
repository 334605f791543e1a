package app.nodes;

/**
 * A change of selection: the layer and the node or handle whose state changed.
 */
public class SelectionEvent {

    private final GraphLayer graph;

    private final Object subject;

    public SelectionEvent(GraphLayer graph, Object subject) {
        this.graph = graph;
        this.subject = subject;
    }

    public GraphLayer getGraph() {
        return graph;
    }

    public Object getSubject() {
        return subject;
    }
}
