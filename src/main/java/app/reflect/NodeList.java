package app.reflect;

import java.util.ArrayList;

/**
 * An ordered list of nodes. add and append both add at the end; pop takes from the front. Two
 * lists are equal only when they are the same list.
 */
public class NodeList extends ArrayList {
    public NodeList() {
    }

    public NodeList(NodeHandle node) {
        add(node);
    }

    /** Takes the nodes of the set from its current position on. */
    public NodeList(NodeSet nodes) {
        addNodes(nodes);
    }

    public NodeList(NodeList nodes) {
        super(nodes);
    }

    public void append(NodeHandle node) {
        add(node);
    }

    public void addNodes(NodeSet nodes) {
        for (; nodes.hasNext(); nodes.advance()) {
            add(nodes.next());
        }
    }

    public NodeHandle pop() {
        return (NodeHandle) remove(0);
    }

    /** The first node, or null for an empty list. */
    public NodeHandle getHandle() {
        return isEmpty() ? null : (NodeHandle) get(0);
    }

    public NodeSet cursor() {
        return new NodeSet(toArray());
    }

    public NodeSet nodes() {
        return cursor();
    }

    public void reset() {
        clear();
    }

    public boolean equals(Object o) {
        return this == o;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }
}
