package app.util;

import app.reflect.DirectionKind;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;

/**
 * Creates the copies of nodes and edges in the target graph of a GraphCopier.
 */
public interface CopyFactory {

    NodeHandle copyNode(NodeContainer target, NodeHandle original);

    DirectionKind copyEdge(NodeContainer target, DirectionKind original, NodeHandle source, NodeHandle targetNode);
}
