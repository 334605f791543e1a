package app.layout.compaction;

import app.reflect.DirectionKind;

import java.util.ArrayList;

/**
 * The edges placed for one cut edge, which is the route's target.
 */
class Route {
    private final DirectionKind target;
    private final ArrayList edges = new ArrayList();

    Route(DirectionKind target) {
        this.target = target;
    }

    Object target() { return target; }

    /**
     * Number of edges placed so far.
     */
    int hasEdge() { return edges.size(); }

    /**
     * The first edge placed, or null.
     */
    DirectionKind edge() { return edges.isEmpty() ? null : (DirectionKind)edges.get(0); }

    void add(DirectionKind edge) { edges.add(edge); }
}
