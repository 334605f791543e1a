package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.ItemMap;
import app.view.LayoutContainer;
import app.view.LayoutManagerBase;

/**
 * Places the ends of the edges as their edge specs say. With endpoints, each marked end gets the
 * point of its own spec; otherwise the ends that share a spec get one common point.
 */
public class TreeLayout {

    /**
     * Key of the container map from each laid out edge to its edge in the original graph.
     */
    public static final Object PARENT_KEY = "TreeLayout.PARENT_KEY";

    private static NodeConfig defaultConfig;

    private boolean endpoints;

    public boolean usesEndpoints() {
        return endpoints;
    }

    public void setUsesEndpoints(boolean endpoints) {
        this.endpoints = endpoints;
    }

    static synchronized NodeConfig defaultConfig() {
        if (defaultConfig == null) {
            defaultConfig = new NodeConfig("DEFAULT");
        }
        return defaultConfig;
    }

    /**
     * True when the map marks the edge's end. Without a map no end is marked.
     */
    static boolean isMarked(ItemMap map, DirectionKind edge) {
        return map != null && map.getBool(edge);
    }

    LayoutManagerBase createEdgePass() {
        return new RowLayoutPass(this);
    }

    public void doLayout(LayoutContainer container) {
        LayoutManagerBase pass = createEdgePass();
        if (pass.canLayout(container)) {
            pass.doLayout(container);
        }
    }

    /**
     * Lays out the edges of the layer and returns the container, which holds their connectors.
     */
    public LayoutContainer doLayout(GraphLayer graph) {
        LayoutContainer container = new LayerContainer(graph);
        doLayout(container);
        return container;
    }
}
