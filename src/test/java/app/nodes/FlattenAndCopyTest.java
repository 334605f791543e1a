/*
 * Tests the order in which a layout context walks a grouped graph, and how a mirror layouter
 * copies nodes, edges and group structure into a target, reading groups either from a hierarchy
 * manager on the source or from grouping id maps.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import app.layout.grouping.GroupingKeys;
import app.nodes.hierarchy.HierarchyManager;
import app.reflect.EdgeMap;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.Test;

class FlattenAndCopyTest {

    @Test
    void flattenerPausesWhileAGroupIsOpen() {
        NodeContainer g = new NodeContainer();
        NodeHandle a = g.createNode();
        NodeHandle group = g.createNode();
        NodeHandle b = g.createNode();
        HierarchyManager hm = new HierarchyManager(g);
        hm.markAsGroup(group);
        hm.setParent(b, group);
        // Graph: a, a group, and b inside that group.
        LayoutContext context = new LayoutContext(hm, null);

        context.openGroups.add(group);
        // While the group is open, advance returns false and takes no node.
        assertFalse(context.advance());
        assertNull(context.current.get());

        context.openGroups.clear();
        assertTrue(context.advance());
        // each group comes after its content, so the group is the last node taken
        assertSame(group.key(), context.current.get());
        assertTrue(context.steps.isEmpty());
        // The render order lists a, b, then the group, the same content-first order.
        assertEquals(Arrays.asList(new Object[]{a, b, group}), new RenderContext2(hm).renderOrder());
    }

    @Test
    void copyCarriesGroupsAndParentsFromTheManager() {
        GraphLayer source = new GraphLayer();
        NodeHandle group = source.createNode();
        NodeHandle child = source.createNode();
        source.createEdge(group, child);
        HierarchyManager hm = new HierarchyManager(source);
        source.setHierarchyManager(hm);
        hm.markAsGroup(group);
        hm.setParent(child, group);

        GraphLayer target = new GraphLayer();
        // copy returns a map from each source node to its copy; the one edge is copied as well.
        Map copies = new EdgeMirrorLayouter().copy(source, target);
        HierarchyManager copied = target.getHierarchyManager();
        NodeHandle groupCopy = (NodeHandle) copies.get(group);
        NodeHandle childCopy = (NodeHandle) copies.get(child);
        assertEquals(1, target.edgeCount());
        assertTrue(copied.isGroupNode(groupCopy));
        assertFalse(copied.isGroupNode(childCopy));
        assertSame(groupCopy, copied.getParent(childCopy));
    }

    @Test
    void copyReadsGroupingKeysWithoutAManager() {
        NodeContainer source = new NodeContainer();
        NodeHandle group = source.createNode();
        NodeHandle child = source.createNode();
        EdgeMap flags = new EdgeMap();
        EdgeMap ids = new EdgeMap();
        EdgeMap parentIds = new EdgeMap();
        // The flag marks the group, ids name both nodes, and the child's parent id names the
        // group's id.
        flags.put(group, Boolean.TRUE);
        ids.put(group, "g");
        ids.put(child, "c");
        parentIds.put(child, "g");
        source.addItemMap(GroupingKeys.GROUP_KEY, flags);
        source.addItemMap(GroupingKeys.NODE_ID_KEY, ids);
        source.addItemMap(GroupingKeys.PARENT_ID_KEY, parentIds);

        NodeContainer target = new NodeContainer();
        // The manager is made on the target before copying, and the copy records the group flag
        // and parent link in it.
        HierarchyManager hm = new HierarchyManager(target);
        Map copies = new EdgeMirrorLayouter().copy(source, target);
        assertTrue(hm.isGroupNode((NodeHandle) copies.get(group)));
        assertSame(copies.get(group), hm.getParent((NodeHandle) copies.get(child)));

        // Without group flags no manager is looked for, so no parent link is copied either.
        NodeContainer plain = new NodeContainer();
        NodeHandle p = plain.createNode();
        NodeHandle q = plain.createNode();
        EdgeMap plainIds = new EdgeMap();
        plainIds.put(p, "g");
        plainIds.put(q, "c");
        plain.addItemMap(GroupingKeys.NODE_ID_KEY, plainIds);
        plain.addItemMap(GroupingKeys.PARENT_ID_KEY, parentIds);
        NodeContainer plainCopy = new NodeContainer();
        HierarchyManager none = new HierarchyManager(plainCopy);
        Map plainCopies = new EdgeMirrorLayouter().copy(plain, plainCopy);
        assertNull(none.getParent((NodeHandle) plainCopies.get(q)));
        // a target that is neither a GraphLayer nor managed cannot take the groups
        assertThrows(ClassCastException.class, () -> new EdgeMirrorLayouter().copy(source, new NodeContainer()));
    }
}
