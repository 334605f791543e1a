package app.labels;

/**
 * A label at one end of a connector.
 */
public class Label {
}
