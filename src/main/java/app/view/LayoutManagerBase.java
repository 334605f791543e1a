package app.view;

/**
 * A layout pass over a container. canLayout is asked first, then doLayout runs.
 */
public abstract class LayoutManagerBase {

    public abstract boolean canLayout(LayoutContainer container);

    public abstract void doLayout(LayoutContainer container);

    /**
     * Every container can be laid out here.
     */
    protected boolean isLayoutable(LayoutContainer container) {
        return true;
    }

    /**
     * Runs before the pass's work; does nothing here.
     */
    protected void prepare(LayoutContainer container) {
    }
}
