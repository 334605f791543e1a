/*
 * Lets the user drag an edge handle to choose which side of its source or target node the edge
 * attaches to, and draws side markers while dragging. On the first updateActiveRoute after a
 * commit (needsRefresh), the first selected edge handle becomes activeHandle. mergeRoutes then
 * builds an EdgeRoute of markers for it, which is added to the inherited routes list and rebuilt
 * on later moves. commitActiveEdge asks findHandleSide which side the handle is nearest, writes a
 * changed side into sourceMap or targetMap, removes the marker route and calls onRouteChanged.
 * Subclasses can hook onRouteChanged and onRouteDetached, or narrow the candidates through
 * getHandleSides and hasMap.
 */
package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.EdgeMap;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.text.Label;
import layout.HandleSide;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class EdgeHandleRouter extends ConnectorBase {

    /**
     * Side stored per edge for its source end. When this is null, hasMap reports false for source
     * ends, so no source markers are built and nothing is stored.
     */
    protected EdgeMap sourceMap;

    /**
     * Side stored per edge for its target end. When this is null, target ends are skipped in the
     * same way.
     */
    protected EdgeMap targetMap;

    /**
     * Marker route currently in routes for activeHandle. It is swapped on each move and removed in
     * commitActiveEdge.
     */
    protected EdgeRoute activeRoute;

    /**
     * Distance limit used in findHandleSide: a handle farther than this from the node gives only
     * the fallback side. Both constructors set it to 500.
     */
    private float maxDistance;

    /**
     * Set after every commit so that the next updateActiveRoute reads the selection again. It is
     * cleared as soon as that read happens.
     */
    private boolean needsRefresh;

    /**
     * Handle being dragged, or null when the selection gave none. Only a non-null handle gets
     * markers or can update the maps.
     */
    private Handle activeHandle;

    /**
     * Candidate sides shared by all edges, filled in the static block. getHandleSides returns this
     * array as is, so callers must not write into it.
     */
    private static final HandleSide[] handleSides;
    /**
     * Base sizes from which the marker outlines and the anchor offset are derived.
     */
    private static final float gapSmall = 5f;
    private static final float gapMedium = 10f;

    private static final float gapLarge = 15f;

    /**
     * Seven vertices as x,y pairs in the marker's local frame, used for plain markers. Its extreme
     * point (0, -7.5) lies on the local negative y axis, and a stem reaches down to y = 7.5.
     */
    private static final float[] diamondOutline =
            {-gapSmall / 3f, gapLarge / 2f,
             -gapSmall / 3f, 0f,
             -gapSmall, 0f,
             0f, -gapLarge / 2f,
             gapSmall, 0f,
             gapSmall / 3f, 0,
             gapSmall / 3f, gapLarge / 2f};

    /**
     * These evaluate to 2.5, 5 and 7.5. In createSideMarker, unit + halfUnit = 12.5 is the extra
     * gap between a marker's anchor and the node.
     */
    private static final float pad = gapSmall / 2f;
    private static final float unit = gapSmall;
    private static final float halfUnit = gapLarge / 2f;

    /**
     * Twelve vertices as x,y pairs, drawn in red over a plain marker when the detected side is not
     * one of the candidates.
     */
    private static final float[] arrowOutline =
            {0f, pad,
             unit, halfUnit,
             gapLarge / 2f, gapSmall,
             pad, 0f,
             gapLarge / 2f, -gapSmall,
             unit, -halfUnit,
             0f, -pad,
             -unit, -halfUnit,
             -halfUnit, -gapSmall,
             -pad, 0f,
             -halfUnit, gapSmall,
             -unit, halfUnit};

    /**
     * When true, target-end markers are rotated 180 degrees relative to source-end markers on the
     * same side. When false, both ends use the source orientation.
     */
    private boolean orthogonalRouting;

    /**
     * Both constructors set the same defaults before storing the maps. Either map may be null,
     * which turns off that end.
     */
    public EdgeHandleRouter(EdgeMap source, EdgeMap target) {
        maxDistance = 500f;
        needsRefresh = true;
        orthogonalRouting = true;
        setSourceMap(source);
        setTargetMap(target);
    }

    public EdgeHandleRouter(ConnectorStyle style, EdgeMap source, EdgeMap target) {
        super(style);
        maxDistance = 500f;
        needsRefresh = true;
        orthogonalRouting = true;
        setSourceMap(source);
        setTargetMap(target);
    }

    /**
     * Runs when a drag ends. Example: a handle that is the first handle of its edge and now lies
     * past the source node gets the side from findHandleSide stored in sourceMap, but only if that
     * side differs from the stored one. Only in that case is onRouteChanged called.
     */
    protected void commitActiveEdge(double x1, double y1, double x2, double y2) {
        super.commitActiveEdge(x1, y1, x2, y2);
        DirectionKind edge = null;
        try {
            if (activeHandle != null) {
                // A handle that is both the first and the last handle of its layout node (a node
                // with one handle) can update both maps.
                if (sourceMap != null && isStartOfRoute(activeHandle) && hasMap(activeHandle.direction(), true)) {
                    HandleSide side = findHandleSide(activeHandle, true);
                    if (side != null && !side.equals(sourceMap.get(activeHandle.direction()))) {
                        sourceMap.put(activeHandle.direction(), side);
                        edge = activeHandle.direction();
                    }
                }
                if (targetMap != null && isEndOfRoute(activeHandle) && hasMap(activeHandle.direction(), false)) {
                    HandleSide side = findHandleSide(activeHandle, false);
                    if (side != null && !side.equals(targetMap.get(activeHandle.direction()))) {
                        targetMap.put(activeHandle.direction(), side);
                        edge = activeHandle.direction();
                    }
                }
                // The marker route is removed from routes and onRouteDetached is notified before
                // activeRoute is reset.
                activeHandle = null;
                if (activeRoute != null) {
                    routes.remove(activeRoute);
                    onRouteDetached(activeRoute);
                    activeRoute = null;
                }
            }
        } finally {
            // Kept in finally so that even a failing map update makes the next drag read the
            // selection again.
            needsRefresh = true;
        }
        // Called once after both maps are handled, with the edge whose side changed. It is not
        // called when neither stored side changed.
        if (edge != null) {
            onRouteChanged(edge);
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onRouteChanged(DirectionKind edge) {}

    /**
     * On the first call after a commit, this chooses the handle and builds its first marker route.
     * On later calls it rebuilds the markers for the handle's current position. Every path ends by
     * running the superclass update.
     */
    protected void updateActiveRoute(double x1, double y1, double x2, double y2) {
        boolean controlFlag = NodeBounds.controlFlag;
        if (needsRefresh) {
            needsRefresh = false;
            GraphLayer layer = getGraph();
            NodeSet selectedNodes = layer.selectedNodes();
            EdgeSelection selectedEdges = layer.selectedEdges();
            // No handle is used unless nodes are selected and the edge selection has edges.
            if (selectedNodes.isEmpty() || !selectedEdges.hasEdges()) {
                activeHandle = null;
            } else {
                // The first selected edge handle is taken and the edge selection is cleared. If
                // edges are still selected after clear, no handle is used.
                activeHandle = selectedEdges.first();
                selectedEdges.clear();
                if (selectedEdges.hasEdges()) {
                    activeHandle = null;
                }
            }
            if (activeHandle == null) {
                super.updateActiveRoute(x1, y1, x2, y2);
                return;
            }
            // createRoute returns null when neither end of the handle's edge has a map. In that
            // case the handle is dropped and only the superclass update runs.
            activeRoute = createRoute(activeHandle);
            if (activeRoute != null) {
                routes.add(activeRoute);
                if (!controlFlag) {
                    super.updateActiveRoute(x1, y1, x2, y2);
                    return;
                }
            }
            activeHandle = null;
            if (!controlFlag) {
                super.updateActiveRoute(x1, y1, x2, y2);
                return;
            }
        }
        if (activeHandle != null) {
            // mergeRoutes builds a new list on each call, so while a handle is active the route in
            // routes is swapped on each move. A null result removes the markers.
            EdgeRoute route = mergeRoutes(activeRoute, activeHandle);
            if (route != activeRoute) {
                if (activeRoute != null) {
                    routes.remove(activeRoute);
                }
                activeRoute = route;
                if (activeRoute != null) {
                    routes.add(activeRoute);
                }
            }
        }
        super.updateActiveRoute(x1, y1, x2, y2);
    }

    /**
     * True when the handle is, by identity, the first handle of the layout node for its edge,
     * which marks the source end.
     */
    protected boolean isStartOfRoute(Handle handle) {
        return getGraph().nodeFor(handle.direction()).handleAt(0) == handle;
    }

    /**
     * Same test against the last handle. A node with a single handle counts as both start and end.
     */
    protected boolean isEndOfRoute(Handle handle) {
        LayoutNode layoutNode = getGraph().nodeFor(handle.direction());
        return layoutNode.handleAt(layoutNode.handleCount() - 1) == handle;
    }

    /**
     * Builds from the handle alone, since mergeRoutes does not read its first argument.
     */
    protected EdgeRoute createRoute(Handle handle) {
        return mergeRoutes(null, handle);
    }

    /**
     * Hook called after the marker route is removed at commit; empty here.
     */
    protected void onRouteDetached(EdgeRoute route) {}

    /**
     * Width and height are clamped to at least 20, so a thin node cannot make the ratio zero or
     * infinite. The horizontal offset is divided by the width/height ratio, so a wide node needs a
     * proportionally larger horizontal offset to count as horizontal. Example: width 100 and
     * height 20 give ratio 5. A handle at offset (150, 20) gives dx 30 against dy 20, so the dx >
     * 0 branch runs; 150 - 50 = 100 is under maxDistance, so it returns HandleSide.of(4).
     */
    protected HandleSide findHandleSide(Handle handle, boolean source) {
        NodeHandle node = source ? handle.direction().sourceNode() : handle.direction().targetNode();
        NodeBounds bounds = getGraph().boundsOf(node);
        double adjustedWidth = Math.max(20.0, bounds.width());
        double adjustedHeight = Math.max(20.0, bounds.height());
        double ratio = adjustedWidth / adjustedHeight;
        // A handle within 20 of the point (left, top), or inside the bounds, gets the same value
        // as the fallback at the end of the method.
        if (Label.distance(bounds.left(), bounds.top(), handle.x(), handle.y()) < 20.0
                || bounds.contains(handle.x(), handle.y())) {
            return HandleSide.of((byte) 0);
        }
        double dx = (handle.x() - bounds.left()) / ratio;
        double dy = handle.y() - bounds.top();
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0.0) {
                // Measured from half a width past left. Only handles closer than maxDistance get
                // this side.
                double horizontal = handle.x() - bounds.left() - bounds.width() * 0.5;
                if (horizontal < maxDistance) {
                    return HandleSide.of((byte) 4);
                }
            } else {
                double horizontal = bounds.left() - bounds.width() * 0.5 - handle.x();
                if (horizontal < maxDistance) {
                    return HandleSide.of((byte) 8);
                }
            }
        } else if (dy > 0.0) {
            // Same test on the vertical axis, using half the height.
            double vertical = handle.y() - bounds.top() - bounds.height() * 0.5;
            if (vertical < maxDistance) {
                return HandleSide.of((byte) 2);
            }
        } else {
            double vertical = bounds.top() - bounds.height() * 0.5 - handle.y();
            if (vertical < maxDistance) {
                return HandleSide.of((byte) 1);
            }
        }
        return HandleSide.of((byte) 0);
    }

    /**
     * For each end the handle covers (start or end of the route, with a map), getHandleSides
     * supplies the candidates. If findHandleSide detects a real side that is a candidate, only
     * that side is drawn plain. If the detected side is not a candidate, it is drawn with the
     * arrow overlay. If nothing is detected, every candidate is drawn plain. Source markers go on
     * the edge's source node, target markers on its target node.
     */
    protected EdgeRoute mergeRoutes(EdgeRoute existing, Handle handle) {
        boolean controlFlag = NodeBounds.controlFlag;
        HandleSide[] sourceSides = null;
        HandleSide[] sourceOverride = null;
        if (isStartOfRoute(handle) && hasMap(handle.direction(), true)) {
            sourceSides = getHandleSides(handle.direction(), true);
            HandleSide detected = findHandleSide(handle, true);
            // With no detected side, the full candidate array stays in sourceSides, so all
            // candidates are marked.
            if (detected != null && !detected.isNone()) {
                boolean found = false;
                int i = 0;
                do {
                    if (i >= sourceSides.length) {
                        break;
                    }
                    found = sourceSides[i].equals(detected);
                    // When NodeBounds.controlFlag is set, this search and the marker loops below
                    // stop after their first element.
                    if (controlFlag) {
                        break;
                    }
                    if (found) {
                        break;
                    }
                    i++;
                } while (!controlFlag);
                if (!found) {
                    // A new one-element array replaces the reference, so the shared candidate
                    // array is never written.
                    sourceOverride = new HandleSide[]{detected};
                    sourceSides = null;
                } else {
                    sourceSides = new HandleSide[]{detected};
                }
            }
        }
        HandleSide[] targetSides = null;
        HandleSide[] targetOverride = null;
        if (isEndOfRoute(handle) && hasMap(handle.direction(), false)) {
            targetSides = getHandleSides(handle.direction(), false);
            HandleSide detected = findHandleSide(handle, false);
            if (detected != null && !detected.isNone()) {
                boolean found = false;
                int i = 0;
                do {
                    if (i >= targetSides.length) {
                        break;
                    }
                    found = targetSides[i].equals(detected);
                    if (controlFlag) {
                        break;
                    }
                    if (found) {
                        break;
                    }
                    i++;
                } while (!controlFlag);
                if (!found) {
                    targetOverride = new HandleSide[]{detected};
                    targetSides = null;
                } else {
                    targetSides = new HandleSide[]{detected};
                }
            }
        }
        // Returns null when the handle is at neither end with a map, which tells callers there is
        // nothing to draw.
        if (sourceSides == null && targetSides == null && targetOverride == null && sourceOverride == null) {
            return null;
        }
        ShapeList shapeList = new ShapeList();
        DirectionKind edge = handle.direction();
        // endNode is the source node for the source markers and is moved to the target node before
        // the target markers are built.
        NodeHandle endNode = edge.sourceNode();
        sourceMarkers: {
            if (sourceSides != null) {
                int i = 0;
                do {
                    if (i >= sourceSides.length) {
                        break;
                    }
                    shapeList.add(createSideMarker(sourceSides[i], endNode, edge, true, true));
                    i++;
                    if (controlFlag) {
                        break sourceMarkers;
                    }
                } while (!controlFlag);
            }
            if (sourceOverride != null) {
                int i = 0;
                do {
                    if (i >= sourceOverride.length) {
                        break;
                    }
                    shapeList.add(createSideMarker(sourceOverride[i], endNode, edge, true, false));
                    i++;
                    if (controlFlag) {
                        break sourceMarkers;
                    }
                } while (!controlFlag);
            }
            // Reached only when the source loops end normally; leaving the block by its label
            // skips this switch.
            endNode = edge.targetNode();
        }
        // Target markers are built with source set to false, so createSideMarker may orient them
        // the other way.
        if (targetSides != null) {
            int i = 0;
            do {
                if (i >= targetSides.length) {
                    break;
                }
                shapeList.add(createSideMarker(targetSides[i], endNode, edge, false, true));
                i++;
                if (controlFlag) {
                    return shapeList;
                }
            } while (!controlFlag);
        }
        if (targetOverride != null) {
            int i = 0;
            do {
                if (i >= targetOverride.length) {
                    break;
                }
                if (controlFlag) {
                    return shapeList;
                }
                shapeList.add(createSideMarker(targetOverride[i], endNode, edge, false, false));
                i++;
            } while (!controlFlag);
        }
        return shapeList;
    }

    /**
     * Returns null for a null or none side. The anchor starts at bounds (left, top) and moves
     * toward the side by half the width or height plus 12.5. The two axis vectors then rotate the
     * outline, so each local point (sx, sy) lands at anchor + sx*xAxis + sy*yAxis. A plain marker
     * is one shape; any other marker is a list holding a plain marker with the arrow outline on
     * top.
     */
    protected EdgeRoute createSideMarker(HandleSide side, NodeHandle node, DirectionKind edge, boolean source, boolean plain) {
        boolean controlFlag = NodeBounds.controlFlag;
        if (side == null || side.isNone()) {
            return null;
        }
        NodeBounds bounds = getGraph().boundsOf(node);
        // 14 is only the initial capacity.
        GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);
        float anchorX = (float) bounds.left();
        float anchorY = (float) bounds.top();
        float offset = unit + halfUnit;
        float xAxisX;
        float xAxisY;
        float yAxisX;
        float yAxisY;
        orient: {
            // Source markers, and target markers when orthogonal routing is off, use this set. The
            // target set below pairs each side with the opposite axes, which rotates the marker by
            // 180 degrees.
            if (source || !orthogonalRouting) {
                if (side.isTop()) {
                    xAxisX = 1f;
                    xAxisY = 0f;
                    yAxisX = 0f;
                    yAxisY = 1f;
                    // Example for a top side: the axes are the identity, so the point (0, -7.5)
                    // stays on local negative y. The anchor moves up by height/2 + 12.5, which is
                    // 32.5 for a height of 40.
                    anchorY -= (float) bounds.height() * 0.5f + offset;
                    if (!controlFlag) {
                        break orient;
                    }
                }
                if (side.isRight()) {
                    xAxisX = 0f;
                    xAxisY = 1f;
                    yAxisX = -1f;
                    yAxisY = 0f;
                    anchorX += (float) bounds.width() * 0.5f + offset;
                    if (!controlFlag) {
                        break orient;
                    }
                }
                if (side.isBottom()) {
                    xAxisX = -1f;
                    xAxisY = 0f;
                    yAxisX = 0f;
                    yAxisY = -1f;
                    anchorY += (float) bounds.height() * 0.5f + offset;
                    if (!controlFlag) {
                        break orient;
                    }
                }
                // Case for any side that is not top, right or bottom; it moves the anchor left.
                xAxisX = 0f;
                xAxisY = -1f;
                yAxisX = 1f;
                yAxisY = 0f;
                anchorX -= (float) bounds.width() * 0.5f + offset;
                if (!controlFlag) {
                    break orient;
                }
            }
            if (side.isBottom()) {
                xAxisX = 1f;
                xAxisY = 0f;
                yAxisX = 0f;
                yAxisY = 1f;
                anchorY += (float) bounds.height() * 0.5f + offset;
                if (!controlFlag) {
                    break orient;
                }
            }
            if (side.isLeft()) {
                xAxisX = 0f;
                xAxisY = 1f;
                yAxisX = -1f;
                yAxisY = 0f;
                anchorX -= (float) bounds.width() * 0.5f + offset;
                if (!controlFlag) {
                    break orient;
                }
            }
            if (side.isTop()) {
                xAxisX = -1f;
                xAxisY = 0f;
                yAxisX = 0f;
                yAxisY = -1f;
                anchorY -= (float) bounds.height() * 0.5f + offset;
                if (!controlFlag) {
                    break orient;
                }
            }
            // Case for target sides that are not bottom, left or top; it moves the anchor right.
            xAxisX = 0f;
            xAxisY = -1f;
            yAxisX = 1f;
            yAxisY = 0f;
            anchorX += (float) bounds.width() * 0.5f + offset;
        }
        // Shape vertices are rotated by the direction vectors
        // to produce the correct orientation for the given side.
        float[] shape = plain ? diamondOutline : arrowOutline;
        // Example for a top source marker: the first diamond point (-5/3, 7.5) lands at (anchorX -
        // 1.67, anchorY + 7.5).
        path.moveTo(anchorX + shape[0] * xAxisX + shape[1] * yAxisX,
            anchorY + shape[0] * xAxisY + shape[1] * yAxisY);
        // v steps by 2 through the x,y pairs, and the path is closed after the last pair.
        int v = 2;
        while (true) {
            if (v < shape.length) {
                path.lineTo(anchorX + shape[v] * xAxisX + shape[v + 1] * yAxisX,
                    anchorY + shape[v] * xAxisY + shape[v + 1] * yAxisY);
                v += 2;
                if (controlFlag) {
                    break;
                }
                continue;
            }
            path.closePath();
            break;
        }
        if (plain) {
            // Plain markers are a single item drawn with green and black.
            return new ShapeItem(path, Color.green, Color.black);
        }
        ShapeList shapeList = new ShapeList();
        // The recursive call with plain set to true builds the green marker for the same side, and
        // the red outline is added after it.
        shapeList.add(createSideMarker(side, node, edge, source, true));
        shapeList.add(new ShapeItem(path, Color.red, Color.black));
        return shapeList;
    }

    /**
     * Returns the shared static array for every edge and end; subclasses may narrow the
     * candidates.
     */
    protected HandleSide[] getHandleSides(DirectionKind edge, boolean source) {
        return handleSides;
    }

    /**
     * Only checks whether the map for that end exists; the edge argument is not used.
     */
    protected boolean hasMap(DirectionKind edge, boolean source) {
        return source ? sourceMap != null : targetMap != null;
    }

    public EdgeMap getSourceMap() {
        return sourceMap;
    }

    public void setSourceMap(EdgeMap map) {
        sourceMap = map;
    }

    public EdgeMap getTargetMap() {
        return targetMap;
    }

    public void setTargetMap(EdgeMap map) {
        targetMap = map;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    /**
     * Takes effect on the next findHandleSide call.
     */
    public void setMaxDistance(float dist) {
        maxDistance = dist;
    }

    public boolean getOrthogonalRouting() {
        return orthogonalRouting;
    }

    /**
     * Affects the orientation of target markers built after the change.
     */
    public void setOrthogonalRouting(boolean orthogonal) {
        orthogonalRouting = orthogonal;
    }

    static {
        // The four candidate sides, in the order their markers are added when no side is detected.
        handleSides = new HandleSide[]{HandleSide.of((byte) 1), HandleSide.of((byte) 4), HandleSide.of((byte) 2), HandleSide.of((byte) 8)};
    }
}
