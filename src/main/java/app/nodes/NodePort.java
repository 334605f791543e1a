package app.nodes;

/**
 * A port of a node, drawn with a port configuration.
 *
 * @see NodePortManager
 */
public class NodePort {
	/**
	 * The configuration in use; it starts as the manager's default configuration.
	 */
	PortConfig config;

	public NodePort () {
		this.config = NodePortManager.getInstance ().getDefaultConfig ();
	}
}
