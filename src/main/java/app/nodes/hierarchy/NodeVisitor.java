package app.nodes.hierarchy;

import app.reflect.NodeHandle;

/**
 * Visits nodes in the order of a hierarchy walk.
 */
public interface NodeVisitor {

    void visitNode(NodeHandle node);
}
