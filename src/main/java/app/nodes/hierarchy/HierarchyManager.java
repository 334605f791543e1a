package app.nodes.hierarchy;

import app.reflect.ItemMap;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import util.ItemMapAdapter;

/**
 * Group flags and parent links of a graph's nodes. A node without a parent is at the top level.
 * Every manager is registered for its graph, so forGraph finds it.
 */
public class HierarchyManager {

    /**
     * Graph to manager. A manager holds its graph, so an entry stays as long as the class does.
     */
    private static final Map managers = new WeakHashMap();

    private final NodeContainer graph;

    private final Map parents = new HashMap();

    private final Set groups = new HashSet();

    public HierarchyManager(NodeContainer graph) {
        this.graph = graph;
        synchronized (managers) {
            managers.put(graph, this);
        }
    }

    /**
     * The manager created for the graph, or null.
     */
    public static HierarchyManager forGraph(NodeContainer graph) {
        synchronized (managers) {
            return (HierarchyManager) managers.get(graph);
        }
    }

    public NodeContainer getGraph() {
        return graph;
    }

    public void markAsGroup(NodeHandle node) {
        groups.add(node);
    }

    public boolean isGroupNode(NodeHandle node) {
        return groups.contains(node);
    }

    /**
     * A null parent moves the node to the top level.
     */
    public void setParent(NodeHandle node, NodeHandle parent) {
        if (parent == null) {
            parents.remove(node);
        } else {
            parents.put(node, parent);
        }
    }

    public NodeHandle getParent(NodeHandle node) {
        return (NodeHandle) parents.get(node);
    }

    /**
     * True for group nodes, false for others.
     */
    public ItemMap getGroupFlagMap() {
        return new ItemMapAdapter() {
            public Object get(Object key) {
                return Boolean.valueOf(groups.contains(key));
            }
        };
    }

    /**
     * A node's id is the node itself.
     */
    public ItemMap getNodeIdMap() {
        return new ItemMapAdapter() {
            public Object get(Object key) {
                return key;
            }
        };
    }

    /**
     * The id of a node's parent, null at the top level.
     */
    public ItemMap getParentIdMap() {
        return new ItemMapAdapter() {
            public Object get(Object key) {
                return parents.get(key);
            }
        };
    }

    /**
     * The direct children of parent in the graph's node order; with a null parent, the top-level
     * nodes.
     */
    public List rootsOf(Object parent) {
        List children = new ArrayList();
        for (NodeSet nodes = graph.nodes(); nodes.hasCurrent(); nodes.advance()) {
            NodeHandle node = nodes.current();
            if (parents.get(node) == parent) {
                children.add(node);
            }
        }
        return children;
    }

    /**
     * Walks the given nodes and everything below them depth first, each group after its content.
     */
    public Iterator iterator(List roots) {
        List order = new ArrayList();
        for (int i = 0; i < roots.size(); i++) {
            collect((NodeHandle) roots.get(i), order);
        }
        return order.iterator();
    }

    /**
     * Visits the nodes below root (the whole graph for null) in the order of iterator.
     */
    public void walk(Object root, NodeVisitor visitor) {
        for (Iterator it = iterator(rootsOf(root)); it.hasNext();) {
            visitor.visitNode((NodeHandle) it.next());
        }
    }

    private void collect(NodeHandle node, List order) {
        List children = rootsOf(node);
        for (int i = 0; i < children.size(); i++) {
            collect((NodeHandle) children.get(i), order);
        }
        order.add(node);
    }
}
