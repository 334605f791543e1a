package app.layout;

/**
 * A change a layout step produced, to be applied to a layout.
 */
public class ChangeEvent {

    private final Object change;

    public ChangeEvent(Object change) {
        this.change = change;
    }

    public Object getChange() {
        return change;
    }
}
