package app.nodes;

import app.reflect.DirectionKind;
import app.text.Label;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The edge ends that share one edge spec, and the label they get. The bucket is shared once it
 * holds both source and target ends.
 */
class EdgeBucket {

    private final List sources = new ArrayList();

    private final List targets = new ArrayList();

    private Label label;

    boolean isUnassigned() {
        return label == null;
    }

    boolean isShared() {
        return !sources.isEmpty() && !targets.isEmpty();
    }

    void setLabel(Label label) {
        this.label = label;
    }

    Label label() {
        return label;
    }

    void addSource(DirectionKind edge) {
        sources.add(edge);
    }

    void addTarget(DirectionKind edge) {
        targets.add(edge);
    }

    Iterator sources() {
        return sources.iterator();
    }

    Iterator targets() {
        return targets.iterator();
    }
}
