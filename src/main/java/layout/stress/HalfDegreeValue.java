/*
 * Gives each node half its width, so a node 40 wide yields 20; the node's graph must be a
 * ShapeItem or the cast throws.
 */
package layout.stress;

import app.reflect.NodeHandle;
import layout.ShapeItem;
import util.ItemMapAdapter;

public final class HalfDegreeValue extends ItemMapAdapter {

    public double getDouble (Object ob) {
        NodeHandle nh = (NodeHandle)ob;
        ShapeItem graph = (ShapeItem)nh.getGraph();
        return 0.5 * graph.getWidth(nh);
    }
    
}
