package app.reflect;

/**
 * A cursor over nodes. next, current and node read the current node without moving.
 */
public class NodeSet extends ItemCursor {
    public NodeSet(Object[] nodes) {
        super(nodes);
    }

    public NodeHandle next() {
        return (NodeHandle) item();
    }

    public NodeHandle current() {
        return next();
    }

    public NodeHandle node() {
        return next();
    }
}
