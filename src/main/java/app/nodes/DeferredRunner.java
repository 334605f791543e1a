/*
 * Runs a step's pending value through its handler into the step's result, if there is one, then
 * always calls onChange with that result.
 */
package app.nodes;

/** runs deferred change handling. */
class DeferredRunner implements Runnable {
    private final AbstractStep step;

    DeferredRunner(AbstractStep s) {
        this.step = s;
    }

    public void run() {
        if (AbstractStep.getPendingValue(this.step) != null) {
            AbstractStep.getHandler(this.step).apply(this.step.result, AbstractStep.getPendingValue(this.step));
        }
        this.step.onChange(this.step.result);
    }
}
