/*
 * Step whose changes go to a canvas layout, and which on finish updates the animator, reports the
 * finished item, then runs an optional done callback.
 */
package app.nodes;

import app.layout.ChangeEvent;
import app.layout.EdgeOptions;

/** animation step that notifies on changes. */
class NotifyingStep extends AbstractStep {
    private final CompletionListener listener;

    private final Runnable doneListener;

    private final CanvasLayout canvasLayout;

    NotifyingStep(CanvasLayout layout, AnimationHost host, EditableGraph graph, EdgeOptions options,
            boolean enabled, CompletionListener listener, Runnable doneListener) {
        super(layout, host, graph, options, enabled);
        this.canvasLayout = layout;
        this.listener = listener;
        this.doneListener = doneListener;
    }

    /** applies the event's change to the layout. */
    protected void onChange(ChangeEvent event) {
        this.canvasLayout.applyChange(this.animator, event.getChange());
    }

    /** updates the animator and notifies listeners on finish. */
    protected void finish() {
        // Superclass finishing runs first, so the animator update and callbacks see the finished
        // state.
        super.finish();
        this.animator.update();
        // The completion listener is skipped when there is no item; the done callback still runs.
        if ((this.item != null) && (this.listener != null)) {
            this.listener.onComplete(this.item);
        }
        if (this.doneListener != null) {
            this.doneListener.run();
        }
    }
}
