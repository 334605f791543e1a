/*
 * Exposes a LayoutHost as EdgeOptions by forwarding both the layout check and the layout call to
 * it unchanged.
 */
package layout.stress;

import layout.EdgeOptions;
import layout.ShapeItem;

class LayoutOptions implements EdgeOptions {
    private final LayoutHost owner;

    LayoutOptions (LayoutHost owner) {
        this.owner = owner;
    }

    public boolean canLayout (ShapeItem graph) {
        return owner.canLayoutGraph(graph);
    }

    public void doLayout (ShapeItem graph) {
        owner.layoutGraph(graph);
    }
}
