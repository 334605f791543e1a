package app.reflect;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A graph: its nodes, its edges and the item maps it holds under keys. nodes and edges walk
 * snapshots of the items that are not hidden.
 */
public class NodeContainer {
    private final ArrayList nodeList = new ArrayList();
    private final ArrayList edgeList = new ArrayList();
    private final HashMap itemMaps = new HashMap();

    public NodeHandle createNode() {
        NodeHandle n = new NodeHandle(this, nodeList.size());
        nodeList.add(n);
        return n;
    }

    public DirectionKind createEdge(NodeHandle source, NodeHandle target) {
        DirectionKind e = new DirectionKind(this, edgeList.size(), source, target);
        edgeList.add(e);
        source.out.add(e);
        target.in.add(e);
        return e;
    }

    /** Removes the node together with its edges. */
    public void removeNode(NodeHandle n) {
        ArrayList edges = new ArrayList(n.in);
        edges.addAll(n.out);
        for (int i = 0; i < edges.size(); i++) {
            removeEdge((DirectionKind) edges.get(i));
        }
        nodeList.remove(n);
        reindex(nodeList);
    }

    public void removeEdge(DirectionKind e) {
        if (edgeList.remove(e)) {
            e.source.out.remove(e);
            e.target.in.remove(e);
            reindex(edgeList);
        }
    }

    public NodeSet nodes() {
        ArrayList l = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            NodeHandle n = (NodeHandle) nodeList.get(i);
            if (!n.hidden) {
                l.add(n);
            }
        }
        return new NodeSet(l.toArray());
    }

    public EdgeCursor edges() {
        ArrayList l = new ArrayList();
        for (int i = 0; i < edgeList.size(); i++) {
            DirectionKind e = (DirectionKind) edgeList.get(i);
            if (e.isVisible()) {
                l.add(e);
            }
        }
        return new EdgeCursor(l.toArray());
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    /** The map kept under the key, or null. */
    public ItemMap getItemMap(Object key) {
        return (ItemMap) itemMaps.get(key);
    }

    public void addItemMap(Object key, ItemMap map) {
        itemMaps.put(key, map);
    }

    /** Hides a node or an edge from nodes, edges, degrees and neighbours, or shows it again. */
    public void setHidden(Object item, boolean hidden) {
        if (item instanceof NodeHandle) {
            ((NodeHandle) item).hidden = hidden;
        } else {
            ((DirectionKind) item).hidden = hidden;
        }
    }

    public boolean isHidden(Object item) {
        if (item instanceof NodeHandle) {
            return ((NodeHandle) item).hidden;
        }
        return ((DirectionKind) item).hidden;
    }

    /**
     * Moves the nodes into the other container, with the edges among them. Edges from a moved
     * node to one that stays are dropped.
     */
    public void transfer(NodeList nodes, NodeContainer to) {
        for (int i = 0; i < nodes.size(); i++) {
            NodeHandle n = (NodeHandle) nodes.get(i);
            ArrayList edges = new ArrayList(n.out);
            edges.addAll(n.in);
            for (int j = 0; j < edges.size(); j++) {
                DirectionKind e = (DirectionKind) edges.get(j);
                if (!nodes.contains(e.source) || !nodes.contains(e.target)) {
                    removeEdge(e);
                } else if (e.graph == this && e.source == n) {
                    edgeList.remove(e);
                    e.graph = to;
                    e.index = to.edgeList.size();
                    to.edgeList.add(e);
                }
            }
            nodeList.remove(n);
            n.graph = to;
            n.index = to.nodeList.size();
            to.nodeList.add(n);
        }
        reindex(nodeList);
        reindex(edgeList);
    }

    private static void reindex(ArrayList items) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof NodeHandle) {
                ((NodeHandle) item).index = i;
            } else {
                ((DirectionKind) item).index = i;
            }
        }
    }
}
