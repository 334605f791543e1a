package app.nodes;

/**
 * Marks the package constructor of RouterRegistry; never instantiated, so callers pass null.
 */
final class ConstructorToken {

    private ConstructorToken() {
    }
}
