/*
 * One method scores a shape item from writable lengths and pinned-node data, returning an int.
 */
package layout.stress;

import graph.ItemData;
import graph.WritableItemMap;
import layout.ShapeItem;

public interface Evaluator {

    public int evaluate (ShapeItem shapeItem, WritableItemMap lengths, ItemData pinned);

}
