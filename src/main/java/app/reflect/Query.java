package app.reflect;

import java.util.ArrayList;

/**
 * A fixed list of edges, walked by its own cursor.
 */
public class Query extends ArrayList {
    /** Takes the edges of the cursor from its current position on. */
    public Query(EdgeCursor edges) {
        for (; edges.hasNext(); edges.advance()) {
            add(edges.next());
        }
    }

    public Query(DirectionKind edge) {
        add(edge);
    }

    public EdgeCursor cursor() {
        return new EdgeCursor(toArray());
    }
}
