package app.nodes;

import app.layout.ChangeEvent;
import app.layout.EdgeOptions;
import java.awt.EventQueue;

/**
 * A step of an animated layout. Its result is delivered on the event thread: a pending value goes
 * to the handler first, then onChange gets the result.
 */
public abstract class AbstractStep {

    protected final CanvasLayout layout;

    protected final AnimationHost animator;

    protected final EditableGraph graph;

    protected final EdgeOptions options;

    protected final boolean enabled;

    /**
     * The item the step works on; null if none.
     */
    protected Object item;

    ChangeEvent result;

    private Object pendingValue;

    private Handler handler;

    private boolean finished;

    protected AbstractStep(CanvasLayout layout, AnimationHost host, EditableGraph graph, EdgeOptions options,
            boolean enabled) {
        this.layout = layout;
        this.animator = host;
        this.graph = graph;
        this.options = options;
        this.enabled = enabled;
    }

    static Object getPendingValue(AbstractStep step) {
        return step.pendingValue;
    }

    static Handler getHandler(AbstractStep step) {
        return step.handler;
    }

    public Object getItem() {
        return item;
    }

    public ChangeEvent getResult() {
        return result;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Hands the result, and the pending value if any, to the event thread.
     */
    public void deliver(ChangeEvent result, Object pending, Handler handler) {
        this.result = result;
        this.pendingValue = pending;
        this.handler = handler;
        EventQueue.invokeLater(new DeferredRunner(this));
    }

    protected void onChange(ChangeEvent event) {
    }

    protected void finish() {
        finished = true;
    }

    /**
     * Receives a step's pending value together with its result.
     */
    public interface Handler {

        void apply(ChangeEvent result, Object value);
    }
}
