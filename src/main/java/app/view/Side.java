package app.view;

/**
 * Keys of the maps that mark the source and the target ends of edges.
 */
public final class Side {

    public static final Object SOURCE = "Side.SOURCE";

    public static final Object TARGET = "Side.TARGET";

    private Side() {
    }
}
