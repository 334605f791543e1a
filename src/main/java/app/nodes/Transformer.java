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

    Transformer(NodeConfig config) {
        this.nodeConfig = config;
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
