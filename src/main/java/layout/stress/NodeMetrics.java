/*
 * Mutable record of numbers kept for one node list; every field but the list stays at zero until
 * callers set it.
 */
package layout.stress;

import app.reflect.NodeList;

public final class NodeMetrics {
    public NodeList  node;
    public double    mid;
    public double    size;
    public double    minimum;
    public double    offset;
    public double    weight;

    public NodeMetrics (NodeList node) {
        this.node = node; 
    }
}
