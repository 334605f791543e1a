package app.nodes;

/**
 * The bend handler of the default route context.
 */
public class DefaultBendHandler implements BendHandler {

    public DefaultBendHandler() {
    }
}
