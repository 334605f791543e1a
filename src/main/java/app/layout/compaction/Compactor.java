/*
 * Splits a shape into pieces that pass the host's fit test and collects them in a list.
 * layoutComponents copies the shape and steps through its rows. For each row, placeBlock splits
 * flagged edges, then calls tryCompact until it reports done. tryCompact measures nodes along one
 * direction, then either moves oversized subtrees through tryMoveAll or tryMoveGroup or cuts a
 * chain around a chosen candidate into a new piece. compact separately answers, without building
 * pieces, whether every row of an over-capacity shape can settle. The tracker and layouts fields
 * are reset by layoutComponents and read by the helpers it reaches, so those helpers rely on it
 * having run first.
 */
package app.layout.compaction;

import app.analysis.Counts;
import app.analysis.ShapeUtils;
import app.geom.Bounds;
import app.geom.Limit;
import app.geom.Spacing;
import app.layout.EdgeOptions;
import app.layout.EdgeRemover;
import app.layout.Geometry;
import app.layout.ShapeItem;
import app.layout.options.ColumnOptions;
import app.layout.options.SpanOptions;
import app.layout.options.WrapperOptions;
import app.layout.support.Cursor;
import app.layout.support.Layouter;
import app.reflect.BoundsMap;
import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;
import app.reflect.Query;
import app.util.Mapper;
import app.util.Maps;
import app.util.Marks;
import app.util.Stepper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class Compactor {

    /**
     * Extra distance that mergeBounds puts between two non-intersecting boxes when it packs them
     * side by side or stacked.
     */
    private static final double GAP = 30;

    private final Host host;
    /**
     * Replaced on each layoutComponents call; splitEdges, removeRedundantEdges, sumOffsets,
     * collectNeighbors, tryCompact and tryMoveAll read it, so they need that call to have run
     * first.
     */
    private Tracker tracker;
    /**
     * Pieces stored during the current layoutComponents call, in the order tryCompact, moveGroup
     * and tryMoveAll add them; this same list is published and returned.
     */
    private ArrayList layouts;

    Compactor(Host host) {
        this.host = host;
    }

    /**
     * Unwraps one WrapperOptions layer before checking, so a wrapper around span or column options
     * counts as supported, while a wrapper around another wrapper does not.
     */
    private boolean isSupported() {
        EdgeOptions opts = host.options();
        if(opts instanceof WrapperOptions) {
            opts = ((WrapperOptions) opts).inner();
        }
        return opts instanceof SpanOptions || opts instanceof ColumnOptions;
    }

    /**
     * Returns false for unsupported options and when the shape's size is at most its capacity;
     * otherwise returns true only if every row passes canSettle. Flagged edges, and nodes whose
     * tracker entry has degree one, stay marked while the check runs. Marks are restored on every
     * return after they are set, and bounds are restored after they are taken.
     */
    boolean compact(ShapeItem shape) {
        boolean settled = true;
        if(!isSupported()) { return false; }

        Marks marks = new Marks(shape);

        ItemMap flags = shape.itemMap(WrapperOptions.ITEM_KEY);
        if(flags != null) {
            EdgeCursor it = shape.edges();
            while(it.hasNext()) {
                DirectionKind edge = it.next();
                if(flags.getBool(edge)) { marks.markEdge(edge); }
                it.advance();
            }
        }

        // Uses a fresh local tracker, leaving the field that layoutComponents sets untouched.
        Tracker tracker = host.newTracker();
        NodeSet nodes = shape.nodes();
        while(nodes.hasNext()) {
            NodeHandle node = nodes.next();
            Link linked = tracker.entryOf(node);
            if(linked.degree() == 1) { marks.markNode(node); }
            nodes.advance();
        }
        if(shape.size() <= shape.capacity()) {
            marks.restore();
            return false;
        }

        BoundsMap bounds = shape.boundsMap();
        int nrRows = Counts.countRows(shape, bounds);
        if(nrRows == 1) {
            settled = canSettle(shape);
            shape.restoreBounds(bounds);
            marks.restore();
            return settled;
        }
        Stepper stepper = new Stepper(shape, bounds);
        stepper.begin();
        // The settled condition stops stepping at the first failing row; the stepper is still
        // finished and bounds restored afterwards.
        for(int i = 0; i < nrRows && settled; ++i) {
            stepper.step(new Integer(i));
            settled = canSettle(shape);
        }
        stepper.finish();
        shape.restoreBounds(bounds);
        marks.restore();
        return settled;
    }

    /**
     * Requires rank to be exactly order plus one, e.g. order 4 needs rank 5. An already settled
     * shape is then accepted; otherwise every edge the cursor yields is removed and the result is
     * checked again.
     */
    private static boolean canSettle(ShapeItem shape) {
        boolean ok = shape.rank() == shape.order() + 1;
        if(!ok) { return false; }

        if(ShapeUtils.isSettled(shape)) { return true; }

        {
            EdgeCursor cursor = shape.edges();
            while(cursor.hasNext()) {
                shape.removeEdge(cursor.next());
                cursor.advance();
            }
        }
        ok = ShapeUtils.isSettled(shape);

        {
            EdgeCursor cursor = shape.edges();
            while(cursor.hasNext()) {
                shape.removeEdge(cursor.next());
                cursor.advance();
            }
        }
        return ok;
    }

    /**
     * Returns the pieces stored by this call. The shape is first copied with
     * host.copyOptions(true) over its nodes not held by its cursor, and the rows are stepped over
     * that copy.
     */
    ArrayList layoutComponents(ShapeItem shape) {
        this.layouts = new ArrayList();
        this.tracker = host.newTracker();

        shape = layoutWithOrder(shape, shape.nodes(), true);
        BoundsMap bounds = shape.boundsMap();
        int nrRows = Counts.countRows(shape, bounds);
        if(nrRows == 1) {
            placeBlock(shape);
        } else {
            Stepper stepper = new Stepper(shape, bounds);
            stepper.begin();
            for(int i = 0; i < nrRows; ++i) {
                stepper.step(new Integer(i));
                placeBlock(shape);
            }
            stepper.finish();
        }
        shape.restoreBounds(bounds);
        if(host.wantsOutput()) { host.publish(this.layouts); }
        return this.layouts;
    }

    /**
     * Same edge marking as compact but without node marks; the settled result is taken while
     * flagged edges are marked, and marks are restored before returning.
     */
    private static boolean isFixedBlock(ShapeItem shape) {
        Marks marks = new Marks(shape);

        ItemMap flags = shape.itemMap(WrapperOptions.ITEM_KEY);
        if(flags != null) {
            EdgeCursor it = shape.edges();

            while(it.hasNext()) {
                DirectionKind edge = it.next();
                if(flags.getBool(edge)) { marks.markEdge(edge); }
                it.advance();
            }
        }
        boolean ok = ShapeUtils.isSettled(shape);

        marks.restore();
        return ok;
    }

    private void placeBlock(ShapeItem shape) {
        // Computed before splitEdges changes the edges, so it reflects the block as the stepper
        // presented it.
        boolean fixedBlock = isFixedBlock(shape);

        ItemMap flags = shape.itemMap(WrapperOptions.ITEM_KEY);
        if(flags != null) { splitEdges(shape, flags, fixedBlock); }

        if(isEnabled()) { host.align(shape); }

        boolean ok = tryCompact(shape, fixedBlock);
        // Each tryCompact call either stores a fitting piece or moves nodes out of the shape. The
        // loop ends only when a call reports a fit, a single node, a shape it can't split or an
        // empty shape.
        while(!ok) { ok = tryCompact(shape, fixedBlock); }

        // Runs after this block's pieces exist, because it scans the whole layouts list, including
        // pieces stored for earlier blocks.
        if(flags != null) { removeRedundantEdges(); }
    }

    /**
     * For each flagged edge, cross-joins the tracker entries of its two endpoints. It then places
     * an edge from each end towards the other, using the direction of the edge's route target, and
     * unlinks the original edge from the shape.
     */
    private void splitEdges(ShapeItem shape, ItemMap flags, boolean fixedBlock) {
        EdgeCursor cursor =
            (new Query(shape.edges())).cursor();
        while(cursor.hasNext()) {
            DirectionKind edge = cursor.next();
            if(flags.getBool(edge)) {
                NodeHandle fromNode = host.endpointOf(shape, new Query(edge), edge.from());
                NodeHandle toNode = host.endpointOf(shape, new Query(edge), edge.to());

                Link linked1 = tracker.entryOf(fromNode);
                Link linked2 = tracker.entryOf(toNode);
                host.joinLink(linked1, linked2.head());
                host.joinLink(linked2, linked1.head());

                Route route = tracker.routeOf(edge);
                DirectionKind sharedEdge = tracker.directionTo(route.target());
                host.placeEdge(shape, edge.to(), fromNode, sharedEdge,
                               fixedBlock);
                host.placeEdge(shape, edge.from(), toNode, sharedEdge,
                               fixedBlock);
                shape.unlink(edge);
            }
            cursor.advance();
        }
    }

    /**
     * Drops an edge from a piece when its route holds exactly one edge that continues it head to
     * tail, that is, the route's edge ends where this one starts or starts where this one ends.
     */
    private void removeRedundantEdges() {
        Iterator pieces = layouts.iterator();
        while(pieces.hasNext()) {
            ShapeItem shape = (ShapeItem)pieces.next();
            EdgeCursor it = shape.edges();

            while(it.hasNext()) {
                DirectionKind edge = it.next();
                Route route = tracker.routeOf(edge);
                if(route.hasEdge() == 1) {
                    DirectionKind existingEdge = route.edge();
                    if(existingEdge.to() == edge.from() || existingEdge.from() == edge.to()) {
                        EdgeRemover.remove(shape.edgeSlot(edge));
                        shape.removeEdge(edge);
                    }
                }
                it.advance();
            }
        }
    }

    /**
     * Smallest box holding both; a null side yields the other. Example: (0,0,10,10) and
     * (5,5,10,10) give left 0, right 15, top 0, bottom 15, so (0,0,15,15).
     */
    private static Bounds unionBounds(Bounds lhs, Bounds rhs) {
        if(lhs == null) { return rhs; }
        if(rhs == null) { return lhs; }
        double left = Math.min(lhs.x(), rhs.x());
        double right = Math.max(lhs.x() + lhs.width(), rhs.x() + rhs.width());
        double top = Math.min(lhs.y(), rhs.y());
        double bottom = Math.max(lhs.y() + lhs.height(), rhs.y() + rhs.height());
        return new Bounds(left, top, right - left, bottom - top);
    }

    /**
     * Start node plus every node reachable from it along the chosen direction.
     */
    private static NodeList collectChain(NodeHandle node, boolean outgoing) {
        return collectChainFrom(node, null, outgoing);
    }

    /**
     * When seeds are given, the walk starts from them instead of the node's own neighbours, so
     * only the seeded branches are followed; the node itself is always first in the result.
     */
    private static NodeList collectChainFrom(NodeHandle node, NodeList seeds, boolean outgoing) {
        NodeList found = new NodeList(node);
        NodeList pending;
        if(seeds == null) { pending = new NodeList(nodeEdges(node, outgoing)); }
        else { pending = new NodeList(seeds); }

        while(!pending.isEmpty()) {
            NodeHandle next = pending.pop();
            found.add(next);
            pending.addNodes(nodeEdges(next, outgoing));
        }
        return found;
    }

    /**
     * Intersecting boxes are unioned. Otherwise the two are packed from lhs's corner with GAP
     * between them: side by side when they are apart horizontally, else stacked. Example:
     * (0,0,40,20) with (50,0,30,25) gives 40 <= 50, so width is 40+30+30 = 100 and height is
     * max(20,25) = 25, for (0,0,100,25).
     */
    private static Bounds mergeBounds(Bounds lhs, Bounds rhs) {
        if(lhs == null) { return rhs; }
        if(Bounds.intersects(lhs, rhs)) { return unionBounds(lhs, rhs); }
        double width;
        double height;
        if(lhs.x() + lhs.width() <= rhs.x() || rhs.x() + rhs.width() <= lhs.x()) {
            width = lhs.width() + rhs.width() + GAP;
            height = Math.max(lhs.height(), rhs.height());
        } else { width = Math.max(lhs.width(), rhs.width()); height = lhs.height() + rhs.height() + GAP; }
        return new Bounds(lhs.x(), lhs.y(), width, height);
    }

    private static double area(Bounds bounds) { return bounds.width() * bounds.height(); }

    // walks the graph from its first node while the host's marks are applied
    private NodeList collectConnected(ShapeItem shape, boolean outgoing) {
        // Marks hold only during the walk and are restored before the list is returned.
        Marks marks = new Marks(shape);
        host.markHidden(shape, marks);
        NodeHandle root = ShapeUtils.firstNode(shape);
        NodeList pending = new NodeList();
        pending.add(root);
        NodeList found = new NodeList();
        while(!pending.isEmpty()) {
            NodeHandle node = pending.pop();
            found.append(node);
            pending.addNodes(nodeEdges(node, outgoing));
        }
        marks.restore();
        return found;
    }

    /**
     * Walks the cursor from the node after ignore and maps each node through its tracker key to a
     * representative node, falling back to its tracker entry's node. The representative's host
     * spacing is summed unless it is blacklisted. The result is all zeros when layout mode is 0.
     */
    private Spacing sumOffsets(NodeHandle ignore, Cursor cursor, Set blacklist) {
        double top = 0;
        double bottom = 0;
        double left = 0;
        double right = 0;
        if(isEnabled()) {
            NodeHandle node = cursor.next(ignore);
            while(node != null) {
                Object key = tracker.keyOf(node);
                NodeHandle duplicate = tracker.nodeOf(key);
                if(duplicate == null) { duplicate = tracker.entryOf(node).node(); }

                if(blacklist == null || !blacklist.contains(duplicate)) {
                    Spacing offsets = host.spacingOf(tracker.keyOf(duplicate));
                    top += offsets.top;
                    bottom += offsets.bottom;
                    left += offsets.left;
                    right += offsets.right;
                }
                node = cursor.next(node);
            }
        }
        // Spacing's constructor takes top, left, bottom, right in that order.
        return new Spacing(top, left, bottom, right);
    }

    /**
     * Same walk and representative mapping as sumOffsets, but collects the representatives
     * instead; the set is empty when start is null or layout mode is 0.
     */
    private Set collectNeighbors(NodeHandle start, Cursor cursor) {
        HashSet result = new HashSet();
        if(start != null && isEnabled()) {
            NodeHandle node = cursor.next(start);
            while(node != null) {
                Object key = tracker.keyOf(node);
                NodeHandle duplicate = tracker.nodeOf(key);
                if(duplicate == null) { duplicate = tracker.entryOf(node).node(); }

                result.add(duplicate);
                node = cursor.next(node);
            }
        }
        return result;
    }

    /**
     * Grows the box outward on every side. Example: (10,10,100,50) with left 5, right 5, top 2,
     * bottom 3 gives (5,8,110,55).
     */
    private static Bounds expandBounds(Bounds bounds, Spacing offsets) {
        double x = bounds.x() - offsets.left;
        double y = bounds.y() - offsets.top;
        double w = bounds.width() + offsets.left + offsets.right;
        double h = bounds.height() + offsets.top + offsets.bottom;
        return new Bounds(x, y, w, h);
    }

    /**
     * Both limits are inclusive, so a box exactly the size of the limit fits.
     */
    private boolean fitsWithin(Bounds bounds) {
        Limit limit = host.limit();
        return bounds.width() <= limit.width() && bounds.height() <= limit.height();
    }

    /**
     * In these helpers, outgoing true means successors and right edges; false means predecessors
     * and left edges.
     */
    private static NodeSet nodeEdges(NodeHandle node, boolean outgoing) {
        return outgoing ? node.successors() : node.predecessors();
    }

    /**
     * Counts edges on the side opposite to the one nodeEdges follows: inDegree when outgoing,
     * outDegree otherwise.
     */
    private static int edgeCount(NodeHandle node, boolean outgoing) {
        return outgoing ? node.inDegree() : node.outDegree();
    }

    /**
     * True when the node has at least one edge on the side nodeEdges follows.
     */
    private static boolean hasEdgeTowards(NodeHandle node, boolean outgoing) {
        return (outgoing ? node.outDegree() : node.inDegree()) > 0;
    }

    private static DirectionKind edgeOf(NodeHandle node, boolean outgoing) {
        return outgoing ? node.rightEdge() : node.leftEdge();
    }

    /**
     * Node one step along the direction, or null at the end of the chain.
     */
    private static NodeHandle nextNode(NodeHandle node, boolean outgoing) {
        if(outgoing) { return node.outDegree() > 0 ? node.rightEdge().to() : null; }
        return node.inDegree() > 0 ? node.leftEdge().from() : null;
    }

    /**
     * Returns true only when the shape fits, has a single node, can't be split (these three stored
     * unchanged) or has become empty. Otherwise it measures nodes, moves a queued group or the
     * chosen chain into a new piece, and removes those nodes.
     */
    private boolean tryCompact(ShapeItem shape, boolean finer) {
        host.normalize(shape);
        if(host.isFit(shape) || shape.size() == 1) {
            this.layouts.add(shape);
            return true;
        }
        NodeList queue;
        NodeHandle candidate = null;
        Cursor cursor;
        {
            NodeList connected = collectConnected(shape, finer);
            queue = new NodeList();
            BoundsMap map = Maps.create();
            cursor = new Cursor(shape);
            NodeSet it = connected.cursor();
            while(it.hasNext()) {
                NodeHandle node = it.next();
                boolean held = cursor.contains(node);
                if(held) {
                    it.advance();
                    continue;
                }
                // A node is measured only when every neighbour in the walk direction already has
                // bounds in the map; its box is then the union of its own box and theirs. An
                // unmeasured or queued neighbour leaves the node unmeasured for this pass.
                Bounds acc = Geometry.boundsOf(shape, node);
                {
                    NodeSet others = nodeEdges(node, finer);
                    while(others.hasNext()) {
                        Bounds cb = (Bounds)map.get(others.next());
                        if(cb == null) {
                            acc = null;
                            break;
                        }
                        acc = unionBounds(acc, cb);
                        others.advance();
                    }
                }
                if(acc == null) {
                    it.advance();
                    continue;
                }
                Spacing padding = sumOffsets(node, cursor, null);
                // Too large even with padding: the node is queued for tryMoveAll or tryMoveGroup
                // and stored as null, so nodes that depend on it are skipped too.
                if(!fitsWithin(expandBounds(acc, padding))) {
                    queue.add(node);
                    map.put(node, null);
                    it.advance();
                    continue;
                }
                // When the cursor walk from the next node finds representatives, their spacing is
                // left out of the padding used for the stored box.
                Set blacklist = collectNeighbors(nextNode(node, finer), cursor);
                Spacing neighbor;
                if(blacklist.isEmpty()) { neighbor = padding; }
                else { neighbor = sumOffsets(node, cursor, blacklist); }

                acc = expandBounds(acc, neighbor);
                map.put(node, acc);
                // The first measured node becomes candidate. Later nodes replace it only if they
                // have opposite-side edges and a strictly larger stored area, e.g. 120 beats 100
                // but 100 does not.
                if(candidate == null) {
                    candidate = node;
                    it.advance();
                    continue;
                }

                if(edgeCount(node, finer) > 0 && area((Bounds)map.get(candidate)) < area(acc)) {
                    candidate = node;
                }
                it.advance();
            }
            boolean shouldRetry = false;
            // tryMoveAll runs only when maxSpan is 0. tryMoveGroup runs when nothing was moved or
            // when maxSpan is positive, so with maxSpan 0 and a successful tryMoveAll no group
            // move happens.
            if(host.maxSpan() == 0) { shouldRetry = tryMoveAll(shape, queue, map, finer); }
            if(!shouldRetry || host.maxSpan() > 0) { shouldRetry = tryMoveGroup(shape, queue, map, finer); }
            // The pass also ends here when nothing was measured. When nothing was moved either,
            // the shape is stored as it is, since no later call could split it.
            if(shouldRetry || candidate == null) {
                host.finish(shape);
                cursor.close();
                if(!shouldRetry) { this.layouts.add(shape); }
                return !shouldRetry || shape.size() == 0;
            }
        }
        boolean shouldExtend = false;
        {
            NodeList chain = collectChain(candidate, finer);
            // A candidate with no opposite-side edges but with a next node hands off to that next
            // node, which joins the chain; the walk budget below then shrinks by one.
            if(edgeCount(candidate, finer) == 0 && hasEdgeTowards(candidate, finer)) {
                shouldExtend = true;
                candidate = nextNode(candidate, finer);
                chain.add(candidate);
            }
            // Leaf: no next node and exactly one opposite-side edge. A leaf is removed with the
            // chain rather than kept as an attachment point.
            boolean leafNode = !hasEdgeTowards(candidate, finer) && edgeCount(candidate, finer) == 1;
            boolean canCompact = host.allowsSpread() && !leafNode;
            int offset = shouldExtend ? host.maxSpan() - 1 : host.maxSpan();
            // Up to offset nodes beyond candidate along the direction; they are copied into the
            // piece together with the chain.
            NodeList extra = walkChain(candidate, offset, finer);
            ShapeItem piece = layoutOf(shape, chain, extra, false);
            NodeHandle head = ShapeUtils.firstNode(piece);
            NodeHandle dst = head;
            boolean compact = false;
            NodeSet iterator = extra.cursor();
            // Joins the piece's first node to each extra node in turn, then follows the first
            // neighbour of the last joined node, so dst ends at the tail of that run.
            while(iterator.hasNext()) {
                NodeHandle start = iterator.next();
                host.join(dst, start);
                dst = nodeEdges(dst, finer).next();
                iterator.advance();
            }
            if(!extra.isEmpty()) { compact = true; }

            NodeHandle clone = null;
            // Three ways to attach. Without spread, or for a leaf, dst is joined to candidate
            // unless candidate is a leaf. With a chain of at most two nodes, candidate is cloned
            // into the piece and linked there. Otherwise dst is cloned into the shape and linked
            // to candidate.
            if(!canCompact) {
                if(!leafNode) { host.join(dst, candidate); }
            }
            else if(chain.size() <= 2) {
                Link linked = tracker.entryOf(candidate);
                // A candidate whose tracker entry has degree 0 is first given a link from dst.
                if(linked.degree() == 0) {
                    host.joinNodeLink(dst, linked);
                    host.join(candidate, dst);
                }
                NodeHandle proxy = host.cloneNode(piece, candidate);
                linkNodes(piece, proxy, dst, candidate, finer);
                compact = true;
            }
            else {
                host.join(dst, candidate);
                clone = host.cloneNode(shape, dst);
                linkNodes(shape, clone, candidate, dst, finer);
            }
            if(isEnabled()) { host.align(piece); }
            // Trims nodes from the piece's first node onward, at most one per extra node, until
            // the fit test passes. Pieces with capacity below 20 only renormalize after each
            // removal; larger ones run a full layout.
            if(compact) {
                host.normalize(piece);
                NodeHandle last = head;
                boolean small = piece.capacity() < 20;
                boolean fitted = false;
                int i = 0;
                while(i < extra.size()) {
                    fitted = host.isFit(piece);
                    if(fitted) { break; }
                    NodeHandle next = nodeEdges(last, finer).next();
                    piece.removeNode(last);
                    if(small) {
                        host.normalize(piece);
                    }
                    else { refreshLayout(piece); }
                    last = next;
                    i++;
                }
                fitted = host.isFit(piece);
                // If trimming still leaves the piece too large and it was not built with a proxy,
                // it is rebuilt from the chain alone; a clone in the shape is replaced by a clone
                // of the new piece's first node.
                if(!fitted && (!canCompact || clone != null)) {
                    piece = layoutOf(shape, chain, false);
                    if(clone != null) {
                        shape.removeNode(clone);
                        head = ShapeUtils.firstNode(piece);
                        host.join(head, candidate);
                        clone = host.cloneNode(shape, head);
                        linkNodes(shape, clone, candidate, head, finer);
                    }
                    host.align(piece);
                    refreshLayout(piece);
                }
            }
            else { refreshLayout(piece); }
            // The piece is stored whether or not it fits after rebuilding.
            this.layouts.add(piece);
            host.register(piece);
            NodeSet it = chain.cursor();
            while(it.hasNext()) {
                NodeHandle node = it.next();
                // candidate stays in the shape as the attachment point unless it is a leaf.
                if(!leafNode && node == candidate) {
                    it.advance();
                    continue;
                }
                shape.removeNode(node);
                it.advance();
            }
        }
        host.finish(shape);
        cursor.close();
        // Done only when every node has been moved out; otherwise placeBlock calls again on the
        // smaller shape.
        return shape.size() == 0;
    }

    /**
     * A layout mode of 0 turns off alignment, spacing sums and relayout.
     */
    private boolean isEnabled() { return host.layoutMode() != 0; }

    private void refreshLayout(ShapeItem shape) {
        if(!isEnabled()) { return; }
        new Layouter(Layouter.DEFAULT).doLayout(shape);
    }

    /**
     * Copies the neighbours and sorts them with an ItemComparator over the measured-bounds map.
     */
    private static NodeSet sortedEdges(NodeHandle node, ItemMap map, boolean outgoing) {
        NodeList edges = new NodeList(nodeEdges(node, outgoing));
        edges.sort(new ItemComparator(map));
        return edges.cursor();
    }

    /**
     * For each queued node, greedily takes those sorted children whose packed bounds still fit
     * with the node's padding. Example with zero padding and a width limit of 100: (0,0,40,20) is
     * taken; (50,0,50,20) would give 40+50+30 = 120 and is skipped; (110,0,20,20) gives 40+20+30 =
     * 90 and is taken. At most one group is moved per call.
     */
    private boolean tryMoveGroup(ShapeItem shape, NodeList queue, BoundsMap map, boolean finer) {
        boolean moved = false;
        Cursor cursor = new Cursor(shape);
        NodeSet it = queue.cursor();
        while(it.hasNext()) {
            NodeHandle node = it.next();
            Spacing padding = sumOffsets(node, cursor, null);
            Bounds acc = null;
            NodeList group = new NodeList();
            NodeSet children = sortedEdges(node, map, finer);
            // collects the children that still fit together with the ones taken before
            while(children.hasNext()) {
                NodeHandle child = children.next();
                Bounds merged = mergeBounds(acc, (Bounds)map.get(child));
                if(fitsWithin(expandBounds(merged, padding))) {
                    group.add(child);
                    acc = merged;
                }
                children.advance();
            }
            if(!group.isEmpty() && !moved) {
                moved = moveGroup(shape, node, group, finer);
                group.reset();
            }
            it.advance();
        }
        cursor.close();
        return moved;
    }

    /**
     * Returns false without changes when the chain has fewer than two nodes, or exactly two while
     * spread is allowed for a non-leaf. It also returns false when dropping extra nodes cannot
     * make the piece fit.
     */
    private boolean moveGroup(ShapeItem shape, NodeHandle node, NodeList group, boolean finer) {
        boolean moved = false;
        boolean leafNode = !hasEdgeTowards(node, finer) && edgeCount(node, finer) == 1;
        boolean canCompact = host.allowsSpread() && !leafNode;
        NodeList chain = collectChainFrom(node, group, finer);
        // && binds before ||, so the size-two test applies only when canCompact holds.
        if(canCompact && chain.size() == 2 || chain.size() < 2) { return false; }
        NodeList extra = walkChain(node, host.maxSpan(), finer);
        ShapeItem piece = layoutOf(shape, chain, extra, false);
        NodeHandle head = ShapeUtils.firstNode(piece);
        NodeHandle dst = head;
        NodeSet it = extra.cursor();
        while(it.hasNext()) {
            host.join(dst, it.next());
            dst = nodeEdges(dst, finer).next();
            it.advance();
        }
        if(!leafNode) { host.join(dst, node); }
        if(isEnabled()) { host.align(piece); }
        host.normalize(piece);
        // drops leading nodes until the layout fits
        for(int i = 0; i < extra.size() && !host.isFit(piece); i++) {
            NodeHandle next = nodeEdges(head, finer).next();
            piece.removeNode(head);
            head = next;
        }
        if(host.isFit(piece)) {
            this.layouts.add(piece);
            host.register(piece);
            moved = true;
            NodeSet nodes = chain.cursor();
            while(nodes.hasNext()) {
                NodeHandle member = nodes.next();
                if(leafNode || member != node) { shape.removeNode(member); }
                nodes.advance();
            }
            // Same condition as canCompact. The clone of the piece's last joined node stands in
            // for the moved chain at node's location.
            if(host.allowsSpread() && !leafNode) {
                NodeHandle clone = host.cloneNode(shape, dst);
                shape.setLocation(clone, shape.locationOf(node));
                linkNodes(shape, clone, node, dst, finer);
            }
        }
        return moved;
    }

    /**
     * Connects through the host. In the coarse direction, an edge that does not end at the clone
     * is removed again; the edge is returned either way.
     */
    private DirectionKind linkNodes(ShapeItem shape, NodeHandle clone, NodeHandle first, NodeHandle second, boolean finer) {
        DirectionKind edge = host.connect(shape, clone, first, second);
        if(!finer && edge.to() != clone) { shape.removeEdge(edge); }
        return edge;
    }

    /**
     * For each queued node, takes the first of its sorted neighbours and the chain below it.
     * Chains of more than one node are copied into a piece, and an edge is placed in the piece
     * from the endpoint of the neighbour's forward edge to the piece's head. Unlike tryMoveGroup,
     * every queued node can cause a move.
     */
    private boolean tryMoveAll(ShapeItem shape, NodeList queue, BoundsMap map, boolean finer) {
        boolean moved = false;
        Cursor cursor = new Cursor(shape);
        NodeSet it = queue.cursor();
        while(it.hasNext()) {
            NodeHandle node = sortedEdges(it.next(), map, finer).next();
            NodeList chain = node == null ? null : collectChain(node, finer);
            if(node != null && chain.size() > 1) {
                ShapeItem piece = layoutOf(shape, chain, false);
                NodeHandle head = ShapeUtils.firstNode(piece);
                DirectionKind edge = edgeOf(node, finer);
                Route route = tracker.routeOf(edge);
                DirectionKind sharedEdge = tracker.directionTo(route.target());
                NodeHandle next = nextNode(node, finer);
                NodeHandle endpoint = host.endpointOf(piece, new Query(edge), next);
                host.placeEdge(piece, endpoint, head, sharedEdge, finer);
                if(isEnabled()) { host.align(piece); }
                host.normalize(piece);
                if(host.isFit(piece)) {
                    this.layouts.add(piece);
                    host.register(piece);
                    moved = true;
                    NodeHandle source = host.endpointOf(shape, new Query(edge), node);
                    // Mirrors the piece's edge in the shape with the opposite finer flag, then
                    // cross-joins the tracker entries of the two endpoints before the chain is
                    // removed.
                    host.placeEdge(shape, source, next, sharedEdge, !finer);
                    Link linked = tracker.entryOf(source);
                    Link other = tracker.entryOf(endpoint);
                    host.joinLink(other, linked.head());
                    host.joinLink(linked, other.head());
                    NodeSet nodes = chain.cursor();
                    while(nodes.hasNext()) {
                        shape.removeNode(nodes.next());
                        nodes.advance();
                    }
                }
            }
            it.advance();
        }
        cursor.close();
        return moved;
    }

    /**
     * Excludes the start node and stops early at a chain end. Example: for a→b→c, steps 5 yields
     * [b, c], steps 1 yields [b], and steps 0 yields nothing.
     */
    private static NodeList walkChain(NodeHandle node, int steps, boolean forward) {
        NodeList nodes = new NodeList();
        NodeHandle current = node;
        for(int i = 0; i < steps && hasEdgeTowards(current, forward); ++i) {
            current = nextNode(current, forward);
            nodes.append(current);
        }
        return nodes;
    }

    /**
     * Chain nodes come before extra nodes in the copy order.
     */
    private ShapeItem layoutOf(ShapeItem shape, NodeList chain, NodeList extra, boolean flag) {
        NodeList all = new NodeList(chain);
        all.addAll(extra);
        return layoutOf(shape, all, flag);
    }

    private ShapeItem layoutOf(ShapeItem shape, NodeList nodes, boolean flag) {
        return layoutWithOrder(shape, nodes.cursor(), flag);
    }

    /**
     * Copies the shape with host.copyOptions(flag), limited to the given nodes that the shape's
     * cursor does not hold.
     */
    private ShapeItem layoutWithOrder(ShapeItem shape, NodeSet nodes, boolean flag) {
        return (ShapeItem) new Mapper(host.copyOptions(flag)).copy(shape, visibleNodes(shape, nodes).cursor());
    }

    // keeps the nodes that the shape's cursor does not hold
    private NodeList visibleNodes(ShapeItem shape, NodeSet nodes) {
        Cursor cursor = new Cursor(shape);
        NodeList result = new NodeList();
        while(nodes.hasNext()) {
            NodeHandle node = nodes.next();
            if(!cursor.contains(node)) { result.add(node); }
            nodes.advance();
        }
        cursor.close();
        return result;
    }

    /**
     * Package-level access to area, width times height; e.g. 40 by 20 gives 800.
     */
    static double areaOf(Bounds bounds) { return area(bounds); }
}
