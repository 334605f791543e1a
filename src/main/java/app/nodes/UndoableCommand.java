package app.nodes;

import app.reflect.NodeContainer;
import app.reflect.NodeList;

/**
 * An edit that can be undone and redone.
 */
public abstract class UndoableCommand {

    public abstract void undo();

    public abstract void redo();

    /**
     * Moves the nodes from the container that holds them to the given one and returns the command
     * that moves them back. With no nodes nothing moves.
     */
    public static UndoableCommand move(NodeList nodes, NodeContainer to) {
        NodeContainer from = nodes.isEmpty() ? to : nodes.getHandle().getContainer();
        from.transfer(nodes, to);
        return new UndoConnectCommand(from, nodes);
    }
}
