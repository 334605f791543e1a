package app.nodes;

/**
 * A cursor over the selected handles. clear() steps past the current handle, so hasEdges() stays
 * true only while more handles follow.
 */
public class EdgeSelection {

    private final Object[] handles;

    private int pos;

    public EdgeSelection(Object[] handles) {
        this.handles = handles;
    }

    public boolean hasEdges() {
        return pos < handles.length;
    }

    /**
     * The current handle, or null once past the end.
     */
    public Handle first() {
        return hasEdges() ? (Handle) handles[pos] : null;
    }

    public void clear() {
        if (pos < handles.length) {
            pos++;
        }
    }
}
