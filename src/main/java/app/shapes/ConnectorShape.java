package app.shapes;

/**
 * The shape drawn for a connector between two ports.
 */
public class ConnectorShape {
}
