package app.reflect;

import java.util.ArrayList;

/**
 * A node of a graph. Its index is its place among the graph's nodes, from 0 to nodeCount - 1.
 * Degrees, neighbours and edges count only the edges that are not hidden.
 */
public class NodeHandle {
    NodeContainer graph;
    int index;
    boolean hidden;
    final ArrayList in = new ArrayList();
    final ArrayList out = new ArrayList();

    NodeHandle(NodeContainer graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public int index() {
        return index;
    }

    public NodeContainer getGraph() {
        return graph;
    }

    /** The container that holds this node now. */
    public NodeContainer getContainer() {
        return graph;
    }

    public Object key() {
        return this;
    }

    /** The edges in and out of this node. */
    public EdgeCursor edges() {
        ArrayList all = visible(in);
        all.addAll(visible(out));
        return new EdgeCursor(all.toArray());
    }

    public NodeSet successors() {
        return ends(visible(out), true);
    }

    public NodeSet predecessors() {
        return ends(visible(in), false);
    }

    public int inDegree() {
        return visible(in).size();
    }

    public int outDegree() {
        return visible(out).size();
    }

    /** The first edge out of this node, or null. */
    public DirectionKind rightEdge() {
        ArrayList l = visible(out);
        return l.isEmpty() ? null : (DirectionKind) l.get(0);
    }

    /** The first edge into this node, or null. */
    public DirectionKind leftEdge() {
        ArrayList l = visible(in);
        return l.isEmpty() ? null : (DirectionKind) l.get(0);
    }

    private static ArrayList visible(ArrayList edges) {
        ArrayList l = new ArrayList();
        for (int i = 0; i < edges.size(); i++) {
            DirectionKind e = (DirectionKind) edges.get(i);
            if (e.isVisible()) {
                l.add(e);
            }
        }
        return l;
    }

    private static NodeSet ends(ArrayList edges, boolean targets) {
        Object[] nodes = new Object[edges.size()];
        for (int i = 0; i < nodes.length; i++) {
            DirectionKind e = (DirectionKind) edges.get(i);
            nodes[i] = targets ? e.target : e.source;
        }
        return new NodeSet(nodes);
    }
}
