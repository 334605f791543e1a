package app.nodes;

import app.reflect.DirectionKind;

/**
 * A bend of an edge. The first and last handles of an edge sit at its ends.
 */
public class Handle {

    private final DirectionKind edge;

    private double x;

    private double y;

    public Handle(DirectionKind edge, double x, double y) {
        this.edge = edge;
        this.x = x;
        this.y = y;
    }

    public DirectionKind direction() {
        return edge;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
