package app.nodes;

/**
 * The look of the connector that a ConnectorBase draws while an edge is dragged.
 */
public class ConnectorStyle {
}
