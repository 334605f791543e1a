package app.nodes;

import app.layout.ChangeEvent;
import app.layout.EdgeOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a canvas. Changes are applied in order and kept; update() tells the layout that
 * they are complete, so the canvas can be drawn from it.
 */
public class CanvasLayout {

    private final List changes = new ArrayList();

    private boolean upToDate = true;

    /**
     * Applies a change through the given animator.
     */
    public void applyChange(AnimationHost animator, Object change) {
        changes.add(change);
        upToDate = false;
    }

    public void update() {
        upToDate = true;
    }

    public List getChanges() {
        return changes;
    }

    public boolean isUpToDate() {
        return upToDate;
    }

    /**
     * Applies the change through a step on this layout and finishes the step, which tells the
     * listener about the item and then runs done. Returns the step.
     */
    public AbstractStep run(ChangeEvent change, Object item, AnimationHost host, EditableGraph graph,
            EdgeOptions options, boolean enabled, CompletionListener listener, Runnable done) {
        NotifyingStep step = new NotifyingStep(this, host, graph, options, enabled, listener, done);
        step.item = item;
        step.result = change;
        step.onChange(change);
        step.finish();
        return step;
    }
}
