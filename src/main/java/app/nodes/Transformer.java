package app.nodes;

/**
 * A node realizer that draws with a node configuration.
 *
 * @see ConfigRegistry
 */
public class Transformer {
    /**
     * The configuration in use; ConfigRegistry sets it and applies it.
     */
    NodeConfig nodeConfig;

    /**
     * The box, by its left, top, right and bottom coordinates.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;

    /**
     * The one edge spec, measured from this box.
     */
    private final EdgeSpec spec = new EdgeSpec(this);

    /**
     * Starts from the registry's default configuration.
     */
    public Transformer() {
        this(ConfigRegistry.getInstance().getDefaultConfig());
    }

    Transformer(NodeConfig config) {
        this.nodeConfig = config;
    }

    /**
     * The edge spec at index; there is only the one at 0.
     */
    EdgeSpec specAt(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("No edge spec at " + index);
        }
        return spec;
    }

    void setInsets(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    double centerX() {
        return (left + right) * 0.5;
    }

    double centerY() {
        return (top + bottom) * 0.5;
    }

    /**
     * Called after a new configuration is applied. Does nothing here.
     */
    protected void updateRealizers() {
    }

    /**
     * Called after the realizers are refreshed for a new configuration. Does nothing here.
     */
    protected void updateEdges() {
    }
}
