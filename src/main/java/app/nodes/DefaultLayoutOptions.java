package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.util.CopyFactory;

/**
 * The default way to copy a graph: a new node for each node and a new edge between the copied
 * ends for each edge.
 */
public class DefaultLayoutOptions implements CopyFactory {

    public NodeHandle copyNode(NodeContainer target, NodeHandle original) {
        return target.createNode();
    }

    public DirectionKind copyEdge(NodeContainer target, DirectionKind original, NodeHandle source, NodeHandle targetNode) {
        return target.createEdge(source, targetNode);
    }
}
