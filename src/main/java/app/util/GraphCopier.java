package app.util;

import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.EdgeHandle;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies the nodes and edges of one graph into another through a CopyFactory. Subclasses hook in
 * before and after the copy and after each copied node and edge.
 */
public class GraphCopier {

    private final CopyFactory factory;

    public GraphCopier(CopyFactory factory) {
        this.factory = factory;
    }

    public CopyFactory getFactory() {
        return factory;
    }

    /**
     * Copies every node, then every edge, of source into target. Returns the map from each source
     * node to its copy.
     */
    public Map copy(NodeContainer source, NodeContainer target) {
        HashMap nodeMap = new HashMap();
        HashMap edgeMap = new HashMap();
        beforeCopy(source, target);
        for (NodeSet nodes = source.nodes(); nodes.hasCurrent(); nodes.advance()) {
            NodeHandle node = nodes.current();
            NodeHandle copy = factory.copyNode(target, node);
            nodeMap.put(node, copy);
            onNodeCopied(node, copy);
        }
        for (EdgeCursor edges = source.edges(); edges.hasMore(); edges.advance()) {
            DirectionKind edge = edges.current();
            DirectionKind copy = factory.copyEdge(target, edge, (NodeHandle) nodeMap.get(edge.sourceNode()),
                (NodeHandle) nodeMap.get(edge.targetNode()));
            edgeMap.put(edge, copy);
            onEdgeCopied(edge, copy);
        }
        afterCopy(source, target, nodeMap, edgeMap);
        return nodeMap;
    }

    protected void beforeCopy(NodeContainer source, NodeContainer target) {
    }

    public void afterCopy(NodeContainer source, NodeContainer target, Map nodeMap, Map edgeMap) {
    }

    protected void onNodeCopied(NodeHandle original, NodeHandle copy) {
    }

    protected void onEdgeCopied(EdgeHandle original, EdgeHandle copy) {
    }
}
