package app.reflect;

/**
 * A cursor over edges. next, current and edge read the current edge without moving.
 */
public class EdgeCursor extends ItemCursor {
    public EdgeCursor(Object[] edges) {
        super(edges);
    }

    public DirectionKind next() {
        return (DirectionKind) item();
    }

    public DirectionKind current() {
        return next();
    }

    public DirectionKind edge() {
        return next();
    }
}
