package app.nodes;

/**
 * A resumable piece of layout work.
 */
interface LayoutStep {

    /**
     * Does more of the work; true once the step is complete.
     */
    boolean advance();
}
