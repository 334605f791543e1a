package app.layout.compaction;

import app.reflect.DirectionKind;
import app.reflect.NodeHandle;

import java.util.HashMap;

/**
 * Links the nodes and edges that were cut apart. Every node has a link entry and every edge a
 * route, made on first request. A node's key is the node itself until the host joins it to
 * another node, whose key it then shares.
 */
class Tracker {
    private final HashMap links = new HashMap();
    private final HashMap routes = new HashMap();
    private final HashMap keys = new HashMap();
    private final HashMap nodesByKey = new HashMap();

    Link entryOf(NodeHandle node) {
        Link link = (Link)links.get(node);
        if(link == null) {
            link = new Link(node);
            links.put(node, link);
        }
        return link;
    }

    Route routeOf(DirectionKind edge) {
        Route route = (Route)routes.get(edge);
        if(route == null) {
            route = new Route(edge);
            routes.put(edge, route);
        }
        return route;
    }

    /**
     * The edge a route's target stands for; null when the target is no edge.
     */
    DirectionKind directionTo(Object target) {
        return target instanceof DirectionKind ? (DirectionKind)target : null;
    }

    Object keyOf(NodeHandle node) {
        Object key = keys.get(node);
        return key == null ? node : key;
    }

    /**
     * The node first joined under key; null for a key nothing was joined under.
     */
    NodeHandle nodeOf(Object key) { return (NodeHandle)nodesByKey.get(key); }

    /**
     * node takes other's key. The first node joined under a key is the one nodeOf gives.
     */
    void join(NodeHandle node, NodeHandle other) {
        Object key = keyOf(other);
        keys.put(node, key);
        if(!nodesByKey.containsKey(key)) { nodesByKey.put(key, other); }
    }
}
