/*
 * Sets the source and target labels of a layout container's connectors from edge specs found
 * through each edge's parent edge. In endpoint mode, each connector end whose edge is marked in
 * the container's SOURCE or TARGET map gets its own label, computed with that end's node insets.
 * Otherwise, ends with equal specs are collected in buckets so that they all receive one shared
 * label. Both paths read the parent map under TreeLayout.PARENT_KEY and do nothing when it is
 * missing or the container is empty.
 */
package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.view.ConnectorShape;
import app.view.Insets;
import app.view.LayoutContainer;
import app.view.LayoutManagerBase;
import app.view.Side;
import app.text.Label;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The layout pass processing the edge specs.
 */
final class RowLayoutPass extends LayoutManagerBase {

    /**
     * Only consulted through usesEndpoints, which picks between the two passes.
     */
    private final TreeLayout layout;

    RowLayoutPass(TreeLayout layout) {
        this.layout = layout;
    }

    public boolean canLayout(LayoutContainer container) {
        return isLayoutable(container);
    }

    /**
     * Layouts the given container.
     * <p>
     * Either assigns the endpoints directly or places the edges grouped by their specs.
     * </p>
     */
    public void doLayout(LayoutContainer container) {
        prepare(container);

        // Endpoint mode returns after assigning, so grouped placement does not also run.
        if (layout.usesEndpoints()) {
            assignEndpoints(container);
            if (!NodeBounds.controlFlag) {
                return;
            }
        }

        placeGroupedEdges(container);
    }

    private void assignEndpoints(LayoutContainer container) {
        boolean controlFlag = NodeBounds.controlFlag;
        ItemMap map = container.getMap(TreeLayout.PARENT_KEY);
        ItemMap sourceMap = container.getMap(Side.SOURCE);
        ItemMap targetMap = container.getMap(Side.TARGET);

        if (map == null || container.size() <= 0) {
            /* Nothing to do without any parent info. */
            return;
        }

        // The graph is taken from the edge mapped to the container's root node.
        GraphLayer graph = (GraphLayer) ((DirectionKind) map.get(container.rootNode())).getGraph();
        Transformer transformer = new Transformer(TreeLayout.defaultConfig());
        // A single edgeSpec from the transformer is reused for every edge end. The transformer's
        // insets are reset for each end before the spec is assigned and turned into a label.
        EdgeSpec edgeSpec = transformer.specAt(0);
        EdgeCursor cursor = container.directionCursor();

        while (cursor.hasMore()) {
            DirectionKind dir = cursor.current();
            DirectionKind parentEdge = (DirectionKind) map.get(dir);
            EdgeSpec groupSpec = EdgeSpec.of(graph, parentEdge, true);
            // Only ends marked in the SOURCE map are touched, and a null spec skips the end.
            if (groupSpec != null && TreeLayout.isMarked(sourceMap, dir)) {
                Insets insets = container.getInsets(dir.sourceNode());
                transformer.setInsets(insets.left(), insets.top(), insets.right(), insets.bottom());
                edgeSpec.assign(groupSpec.toPort());
                Label label = EdgeSpec.toLabel(edgeSpec);
                ConnectorShape connector = container.getConnector(dir);
                // The label is set only when it differs, so equal labels are left in place.
                if (!label.equals(connector.getSourceLabel())) {
                    connector.setSourceLabel(label);
                }
            }
            groupSpec = EdgeSpec.of(graph, parentEdge, false);
            // Target ends follow the same steps, using the TARGET map and the target node's
            // insets.
            if (groupSpec != null && TreeLayout.isMarked(targetMap, dir)) {
                Insets insets = container.getInsets(dir.targetNode());
                transformer.setInsets(insets.left(), insets.top(), insets.right(), insets.bottom());
                edgeSpec.assign(groupSpec.toPort());
                Label label = EdgeSpec.toLabel(edgeSpec);
                ConnectorShape connector = container.getConnector(dir);
                if (!label.equals(connector.getTargetLabel())) {
                    connector.setTargetLabel(label);
                }
            }
            cursor.advance();
            if (controlFlag) {
                break;
            }
        }
    }

    /**
     * Groups the ends of all edges by equal EdgeSpec in a HashMap, so the grouping follows
     * EdgeSpec's equals and hashCode. A source spec and a target spec that are equal share one
     * bucket.
     */
    private void placeGroupedEdges(LayoutContainer container) {
        boolean controlFlag = NodeBounds.controlFlag;
        ItemMap map = container.getMap(TreeLayout.PARENT_KEY);

        if (map == null || container.size() <= 0) {
            /* Nothing to do without any parent info. */
            return;
        }

        GraphLayer graph = (GraphLayer) ((DirectionKind) map.get(container.rootNode())).getGraph();
        Transformer transformer = new Transformer(TreeLayout.defaultConfig());
        EdgeSpec edgeSpec = transformer.specAt(0);
        HashMap edgeBuckets = new HashMap();
        EdgeCursor cursor = container.directionCursor();

        while (cursor.hasMore()) {
            DirectionKind dir = cursor.current();
            DirectionKind parentEdge = (DirectionKind) map.get(dir);
            EdgeSpec spec = EdgeSpec.of(graph, parentEdge, true);
            if (controlFlag) {
                return;
            }
            if (spec != null) {
                EdgeBucket bucket = (EdgeBucket) edgeBuckets.get(spec);
                if (bucket == null) {
                    bucket = new EdgeBucket();
                    edgeBuckets.put(spec, bucket);
                }
                // The label is computed for a bucket's first end. When isShared is true, each
                // later end whose edge is not locked recomputes it, so the last such end sets the
                // label for all. Example: edges A, B and C with equal specs, B locked: A computes,
                // B is skipped, C recomputes, and all three get C's label.
                if (bucket.isUnassigned() || (bucket.isShared() && !dir.isLocked())) {
                    Insets insets = container.getInsets(dir.sourceNode());
                    transformer.setInsets(insets.left(), insets.top(), insets.right(), insets.bottom());
                    // The port's side attaches the spec to the edge's source anchor, unlike
                    // endpoint mode, which assigns the port directly.
                    edgeSpec.assign(spec.toPort().side().attach(transformer, container.sourceAnchor(dir)));
                    bucket.setLabel(EdgeSpec.toLabel(edgeSpec));
                }
                // Every end with a spec is added, whether or not it recomputed the label.
                bucket.addSource(dir);
            }
            spec = EdgeSpec.of(graph, parentEdge, false);
            if (spec != null) {
                EdgeBucket bucket = (EdgeBucket) edgeBuckets.get(spec);
                if (bucket == null) {
                    bucket = new EdgeBucket();
                    edgeBuckets.put(spec, bucket);
                }
                if (bucket.isUnassigned() || (bucket.isShared() && !dir.isLocked())) {
                    Insets insets = container.getInsets(dir.targetNode());
                    transformer.setInsets(insets.left(), insets.top(), insets.right(), insets.bottom());
                    edgeSpec.assign(spec.toPort().side().attach(transformer, container.targetAnchor(dir)));
                    bucket.setLabel(EdgeSpec.toLabel(edgeSpec));
                }
                bucket.addTarget(dir);
            }
            cursor.advance();
            if (controlFlag) {
                break;
            }
        }

        // Second phase: each bucket's final label is written to the source label of its source
        // edges and to the target label of its target edges.
        for (Iterator iter = edgeBuckets.values().iterator(); iter.hasNext();) {
            EdgeBucket bucket = (EdgeBucket) iter.next();
            bucketEdges: while (true) {
                Iterator edges = bucket.sources();
                while (true) {
                    if (edges.hasNext()) {
                        DirectionKind dir = (DirectionKind) edges.next();
                        container.getConnector(dir).setSourceLabel(bucket.label());
                        if (controlFlag) {
                            break;
                        }
                        continue;
                    }
                    edges = bucket.targets();
                    break;
                }
                while (edges.hasNext()) {
                    DirectionKind dir = (DirectionKind) edges.next();
                    container.getConnector(dir).setTargetLabel(bucket.label());
                    if (controlFlag) {
                        continue bucketEdges;
                    }
                }
                break;
            }
        }
    }
}
