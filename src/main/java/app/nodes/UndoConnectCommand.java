/*
 * Moves a node list between containers. Each call sends the nodes to the stored owner and then
 * records the container they left, so repeated undo or redo swaps them back and forth.
 */
package app.nodes;

import app.reflect.NodeContainer;
import app.reflect.NodeList;

class UndoConnectCommand extends UndoableCommand {

	NodeContainer owner;
	NodeList nodes;

	UndoConnectCommand (final NodeContainer owner,
						final NodeList nodes) {
		
		this.owner = owner;
		this.nodes = nodes;
	}

	public void undo () {
		NodeContainer newOwner;

		// An empty list has no handle to locate its current container, so nothing moves.
		if (this.nodes.size () > 0) {
			newOwner = this.nodes.getHandle ().getContainer ();
			newOwner.transfer (this.nodes, this.owner);
			this.owner = newOwner;
		}
	}

	public void redo () {
		undo ();
	}
}
