package app.util;

import app.layout.ShapeItem;
import app.reflect.DirectionKind;
import app.reflect.NodeHandle;

import java.util.ArrayList;

/**
 * Hides nodes and edges of a shape until restore shows them again. Items that were hidden before
 * are left as they are, also by restore.
 */
public class Marks {
    private final ShapeItem shape;
    private final ArrayList hidden = new ArrayList();

    public Marks(ShapeItem shape) {
        this.shape = shape;
    }

    public void markEdge(DirectionKind edge) { mark(edge); }

    public void markNode(NodeHandle node) { mark(node); }

    private void mark(Object item) {
        if(!shape.isHidden(item)) {
            shape.setHidden(item, true);
            hidden.add(item);
        }
    }

    /**
     * Shows the marked items again, last marked first, and forgets them.
     */
    public void restore() {
        for(int i = hidden.size() - 1; i >= 0; --i) {
            shape.setHidden(hidden.get(i), false);
        }
        hidden.clear();
    }
}
