package app.reflect;

/**
 * A directed edge of a graph. Its ends go by three pairs of names: source and target, sourceNode
 * and targetNode, from and to.
 */
public class DirectionKind implements EdgeHandle {
    NodeContainer graph;
    int index;
    boolean hidden;
    final NodeHandle source;
    final NodeHandle target;
    public boolean locked;

    DirectionKind(NodeContainer graph, int index, NodeHandle source, NodeHandle target) {
        this.graph = graph;
        this.index = index;
        this.source = source;
        this.target = target;
    }

    public int index() {
        return index;
    }

    public NodeContainer getGraph() {
        return graph;
    }

    public NodeHandle source() {
        return source;
    }

    public NodeHandle target() {
        return target;
    }

    public NodeHandle sourceNode() {
        return source;
    }

    public NodeHandle targetNode() {
        return target;
    }

    public NodeHandle from() {
        return source;
    }

    public NodeHandle to() {
        return target;
    }

    public boolean isLocked() {
        return locked;
    }

    /** True when neither the edge nor one of its ends is hidden. */
    boolean isVisible() {
        return !hidden && !source.hidden && !target.hidden;
    }
}
