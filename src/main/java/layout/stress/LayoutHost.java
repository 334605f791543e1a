package layout.stress;

import layout.EdgeOptions;
import layout.ShapeItem;

/**
 * Owner of a layout's options. The options forward canLayout and doLayout to the two methods here.
 */
public abstract class LayoutHost {

    public abstract boolean canLayoutGraph (ShapeItem graph);

    public abstract void layoutGraph (ShapeItem graph);

    public EdgeOptions getOptions() {
        return new LayoutOptions(this);
    }
}
