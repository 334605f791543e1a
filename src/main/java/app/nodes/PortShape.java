package app.nodes;

/**
 * Part of a port configuration, stored by NodePortManager under this class.
 */
public interface PortShape {
}
