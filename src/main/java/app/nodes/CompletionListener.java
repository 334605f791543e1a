package app.nodes;

/**
 * Told when a step has finished, with the item the step worked on.
 */
public interface CompletionListener {

    void onComplete(Object item);
}
