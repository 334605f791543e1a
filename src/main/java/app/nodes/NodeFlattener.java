/*
 * Walks the nodes reachable from the context's root step by step and turns them into layout steps
 * appended to context.steps. Each advance call consumes nodes until the iterator ends or a group
 * is open in context.openGroups. Every node adds a NodeItem step and a CollapseCheck step, and a
 * group node first wraps the pending nodes into a NodeGroup step. Steps that finish on their first
 * advance are removed at once, and the step reports done only when the iterator is exhausted and
 * none of the steps it added remain.
 */
package app.nodes;

import app.reflect.NodeHandle;
import java.util.ArrayList;
import java.util.Iterator;

final class NodeFlattener implements LayoutStep {

    /**
     * Created once in the constructor, so each advance call continues where the previous one
     * stopped.
     */
    private final Iterator nodeIterator;
    private final LayoutContext context;
    /**
     * Nodes seen since the last NodeGroup was made. After each wrap it is replaced with a new list
     * rather than cleared.
     */
    private ArrayList pendingNodes;

    NodeFlattener(LayoutContext layoutContext) {
        context = layoutContext;
        nodeIterator = context.graph.iterator(context.graph.rootsOf(context.root));
        pendingNodes = new ArrayList();
    }

    public boolean advance() {
        boolean controlFlag = NodeBounds.controlFlag;
        // Net number of steps this call added and has not removed again. Zero at the end means
        // this call left nothing pending.
        int count = 0;

        /* Phase 1: process nodes from the iterator as long as no group is open. */
        boolean hasNext;
        while (true) {
            if (nodeIterator.hasNext()) {
                boolean noOpenGroups = context.openGroups.isEmpty();
                if (controlFlag) {
                    hasNext = noOpenGroups;
                    break;
                }
                // An open group pauses node consumption until a later call.
                if (noOpenGroups) {
                    NodeHandle node = (NodeHandle) nodeIterator.next();
                    context.current.set(node.key());
                    pendingNodes.add(node);

                    /* A group node wraps the pending nodes into a NodeGroup step. */
                    if (context.graph.isGroupNode(node) && !pendingNodes.isEmpty()) {
                        // The group node was just added to pendingNodes, so it is the last node in
                        // the group.
                        NodeGroup group = new NodeGroup(context, pendingNodes);
                        context.steps.add(group);
                        count++;
                        pendingNodes = new ArrayList();
                    }

                    /* Every node gets a NodeItem step. */
                    NodeItem item = new NodeItem(context, node);
                    int itemIdx = context.steps.size();
                    context.steps.add(item);
                    count++;

                    /* Every node also gets a CollapseCheck step; steps that
                     * finish right away are removed again. */
                    CollapseCheck closer = new CollapseCheck(context, node);
                    int closerIdx = context.steps.size();
                    context.steps.add(closer);
                    count++;

                    // Steps are removed by their recorded index. The item is tried only once no
                    // group is open, and the last step in the list is then tried if this call
                    // still has a step of its own.
                    if (closer.advance()) {
                        context.steps.remove(closerIdx);
                        count--;
                        if (context.openGroups.isEmpty() && item.advance()) {
                            context.steps.remove(itemIdx);
                            count--;
                            if (count > 0 && context.openGroups.isEmpty()) {
                                int lastIdx = context.steps.size() - 1;
                                LayoutStep lastStep = (LayoutStep) context.steps.get(lastIdx);
                                if (lastStep.advance()) {
                                    context.steps.remove(lastIdx);
                                    count--;
                                    if (controlFlag) {
                                        hasNext = nodeIterator.hasNext();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
            }
            hasNext = nodeIterator.hasNext();
            break;
        }

        /* Phase 2: once the iterator is exhausted, wrap the remaining
         * pending nodes into a NodeGroup step. */
        if (!hasNext && !pendingNodes.isEmpty()) {
            NodeGroup group = new NodeGroup(context, pendingNodes);
            int groupIdx = context.steps.size();
            context.steps.add(group);
            count++;
            // The final group is tried at once and removed if it finishes, so it does not keep the
            // count above zero.
            if (group.advance()) {
                context.steps.remove(groupIdx);
                count--;
            }
            pendingNodes = new ArrayList();
        }

        // Returns false while nodes remain or while any step added here is still in context.steps.
        return !nodeIterator.hasNext() && count == 0;
    }
}
