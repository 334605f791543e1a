package app.layout;

/**
 * Releases what an edge holds before the edge is removed.
 */
public final class EdgeRemover {

    private EdgeRemover() {
    }

    /**
     * The slot comes from ShapeItem.edgeSlot. A shape's edges hold nothing beside themselves, so
     * there is nothing to release.
     */
    public static void remove(Object slot) {
    }
}
