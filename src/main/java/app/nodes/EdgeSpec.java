package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.ItemMap;
import app.text.Label;
import java.awt.geom.Point2D;

/**
 * Where an edge end attaches to its node: a port, which is an offset from the centre of the
 * node's box under a model. A graph keeps the specs of its edge ends in the item maps under
 * SOURCE_KEY and TARGET_KEY. A spec is equal only to itself, so ends that share one spec object
 * share it.
 */
public class EdgeSpec {

    public static final Object SOURCE_KEY = "EdgeSpec.SOURCE_KEY";

    public static final Object TARGET_KEY = "EdgeSpec.TARGET_KEY";

    /**
     * The box the port is measured from; null for a spec kept in a graph.
     */
    private final Transformer box;

    private Offset port;

    public EdgeSpec(Offset port) {
        this.box = null;
        this.port = port;
    }

    EdgeSpec(Transformer box) {
        this.box = box;
        this.port = new Offset(Model.FREE, 0.0, 0.0);
    }

    /**
     * The spec of the edge's source or target end, or null if the graph has none.
     */
    public static EdgeSpec of(GraphLayer graph, DirectionKind edge, boolean source) {
        ItemMap map = graph.getItemMap(source ? SOURCE_KEY : TARGET_KEY);
        if (map == null) {
            return null;
        }
        return (EdgeSpec) map.get(edge);
    }

    public Offset toPort() {
        return port;
    }

    public void assign(Offset port) {
        this.port = port;
    }

    /**
     * The point of the port: the centre of the spec's box, moved by the port's offset.
     */
    public static Label toLabel(EdgeSpec spec) {
        double x = spec.box == null ? 0.0 : spec.box.centerX();
        double y = spec.box == null ? 0.0 : spec.box.centerY();
        return new Label(x + spec.port.dx(), y + spec.port.dy());
    }

    /**
     * An offset from the centre of a node's box, and the model that places it.
     */
    public static final class Offset {

        private final Model model;

        private final double dx;

        private final double dy;

        public Offset(Model model, double dx, double dy) {
            this.model = model;
            this.dx = dx;
            this.dy = dy;
        }

        public Model side() {
            return model;
        }

        public double dx() {
            return dx;
        }

        public double dy() {
            return dy;
        }
    }

    /**
     * How a port is placed at a given anchor point. FREE puts it at the anchor itself.
     */
    public static class Model {

        public static final Model FREE = new Model();

        /**
         * The offset of the anchor from the centre of the box.
         */
        public Offset attach(Transformer box, Point2D anchor) {
            return new Offset(this, anchor.getX() - box.centerX(), anchor.getY() - box.centerY());
        }
    }
}
