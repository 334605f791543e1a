package app.layout.compaction;

import app.reflect.NodeHandle;

import java.util.ArrayList;

/**
 * The tracker's entry for one node. The host joins the heads of other links, or nodes, to it;
 * degree counts them.
 */
class Link {
    private final NodeHandle node;
    private final ArrayList joined = new ArrayList();

    Link(NodeHandle node) {
        this.node = node;
    }

    int degree() { return joined.size(); }

    /**
     * What another link is joined to: this link's node.
     */
    Object head() { return node; }

    NodeHandle node() { return node; }

    void join(Object head) { joined.add(head); }
}
