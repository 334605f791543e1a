package app.nodes;

/**
 * Looks up classes by name and keeps the one DropTransferHandler needs.
 */
final class ClassRef {

    static Class cachedClass;

    private ClassRef() {
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
