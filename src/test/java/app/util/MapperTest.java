/*
 * Checks that Mapper.copy builds a new ShapeItem from a cursor of chosen nodes. The copy keeps
 * each chosen node once, in cursor order, along with its location and size, the edges between
 * chosen nodes, and the item maps named in the constructor's key array, while the source graph is
 * left unchanged.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.*;

import app.layout.ShapeItem;
import app.reflect.DirectionKind;
import app.reflect.EdgeMap;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import app.reflect.NodeSet;
import app.text.Label;
import org.junit.jupiter.api.Test;

class MapperTest {
    @Test
    void copyHoldsOnlyTheGivenNodesInOrderWithTheirEdgesAndCarriedMaps() {
        ShapeItem shape = new ShapeItem();
        NodeHandle a = shape.createNode();
        NodeHandle b = shape.createNode();
        NodeHandle c = shape.createNode();
        shape.setLocation(c, new Label(7, 9));
        shape.setSize(c, 30, 20);
        shape.createEdge(a, b);
        DirectionKind ca = shape.createEdge(c, a);
        EdgeMap flags = new EdgeMap();
        flags.put(ca, Boolean.TRUE);
        shape.addItemMap("flags", flags);
        // c is listed twice, through the constructor and through add, yet the copy holds two nodes
        // with c's copy first.
        NodeList given = new NodeList(c);
        given.add(a);
        given.add(c);

        ShapeItem copy = (ShapeItem) new Mapper(new Object[] {"flags"}).copy(shape, given.cursor());
        assertEquals(2, copy.size());
        NodeSet it = copy.nodes();
        NodeHandle c2 = it.next();
        assertNotSame(c, c2);
        assertEquals(7, copy.getX(c2));
        assertEquals(20, copy.getHeight(c2));
        // Only c→a survives in the copy; a→b is dropped because b was not chosen.
        assertEquals(1, copy.capacity());
        DirectionKind edge = copy.edges().next();
        assertSame(c2, edge.from());
        // The flag set on the source edge c→a is read through the copied edge in the carried map.
        assertTrue(copy.itemMap("flags").getBool(edge));
        // A null key array carries no maps, and the source graph still has its 3 nodes.
        assertNull(((ShapeItem) new Mapper(null).copy(shape, given.cursor())).itemMap("flags"));
        assertEquals(3, shape.size());
    }
}
