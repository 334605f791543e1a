package app.util;

import app.layout.ShapeItem;
import app.reflect.BoundsMap;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;

import java.util.ArrayList;

/**
 * Shows a shape one row at a time. The map gives each node its row; step shows only the nodes of
 * that row and finish shows every node it hid. Nodes hidden before begin stay hidden.
 */
public class Stepper {
    private final ShapeItem shape;
    private final BoundsMap rows;
    private final ArrayList held = new ArrayList();

    public Stepper(ShapeItem shape, BoundsMap rows) {
        this.shape = shape;
        this.rows = rows;
    }

    public void begin() { hideAll(); }

    /**
     * Hides every shown node, also those added since the last step, then shows the nodes of row.
     */
    public void step(Integer row) {
        hideAll();
        for(int i = 0; i < held.size(); ++i) {
            NodeHandle node = (NodeHandle)held.get(i);
            if(row.equals(rows.get(node))) { shape.setHidden(node, false); }
        }
    }

    public void finish() {
        for(int i = 0; i < held.size(); ++i) {
            shape.setHidden(held.get(i), false);
        }
        held.clear();
    }

    private void hideAll() {
        NodeSet it = shape.nodes();
        while(it.hasNext()) {
            NodeHandle node = it.next();
            shape.setHidden(node, true);
            if(!held.contains(node)) { held.add(node); }
            it.advance();
        }
    }
}
