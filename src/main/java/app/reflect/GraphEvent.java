package app.reflect;

/**
 * A change of some type to a graph, with the item or data it concerns.
 */
public class GraphEvent {
    private final NodeContainer graph;
    private final int type;
    private final Object data;

    public GraphEvent(NodeContainer graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public NodeContainer getGraph() {
        return graph;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
