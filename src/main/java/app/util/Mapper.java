package app.util;

import app.layout.ShapeItem;
import app.reflect.DirectionKind;
import app.reflect.EdgeCursor;
import app.reflect.ItemMap;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.text.Label;
import util.ItemMapAdapter;

import java.util.HashMap;

/**
 * Copies nodes of a shape into a new shape. The options name the keys, as an Object[], of the
 * item maps the copy carries; null carries none.
 */
public class Mapper {
    private final Object[] mapKeys;

    public Mapper(Object options) {
        this.mapKeys = (Object[])options;
    }

    /**
     * The copy holds only the nodes given, in order, each once, with their geometry and the
     * shown edges among them. A carried map answers for a copied item what the source map holds
     * for its original.
     */
    public Object copy(ShapeItem shape, NodeSet nodes) {
        ShapeItem copy = new ShapeItem();
        HashMap copies = new HashMap();
        HashMap originals = new HashMap();
        while(nodes.hasNext()) {
            NodeHandle node = nodes.next();
            if(!copies.containsKey(node)) {
                NodeHandle n = copy.createNode();
                copy.setLocation(n, new Label(shape.getX(node), shape.getY(node)));
                copy.setSize(n, shape.getWidth(node), shape.getHeight(node));
                copies.put(node, n);
                originals.put(n, node);
            }
            nodes.advance();
        }
        EdgeCursor it = shape.edges();
        while(it.hasNext()) {
            DirectionKind edge = it.next();
            NodeHandle from = (NodeHandle)copies.get(edge.from());
            NodeHandle to = (NodeHandle)copies.get(edge.to());
            if(from != null && to != null) { originals.put(copy.createEdge(from, to), edge); }
            it.advance();
        }
        for(int i = 0; mapKeys != null && i < mapKeys.length; ++i) {
            ItemMap map = shape.itemMap(mapKeys[i]);
            if(map != null) { copy.addItemMap(mapKeys[i], new CopyMap(map, originals)); }
        }
        return copy;
    }

    // reads a copied item's value from the source map under its original
    private static class CopyMap extends ItemMapAdapter {
        private final ItemMap source;
        private final HashMap originals;

        CopyMap(ItemMap source, HashMap originals) {
            this.source = source;
            this.originals = originals;
        }

        public Object get(Object item) { return source.get(original(item)); }

        public boolean getBool(Object item) { return source.getBool(original(item)); }

        public double getDouble(Object item) { return source.getDouble(original(item)); }

        public int getInt(Object item) { return source.getInt(original(item)); }

        private Object original(Object item) {
            Object original = originals.get(item);
            return original == null ? item : original;
        }
    }
}
