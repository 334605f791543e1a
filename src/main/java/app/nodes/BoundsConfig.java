package app.nodes;

/**
 * Node configuration part that sets up a transformer's bounds. ConfigRegistry applies it before
 * the transformer's realizers and edges are refreshed.
 */
public interface BoundsConfig {
    void apply(Transformer transformer);
}
