package layout.stress;

/**
 * Base of tokens whose kind is fixed by the subclass.
 */
abstract class TokenBase {
    final byte kind;

    TokenBase (byte kind) {
        this.kind = kind;
    }
}
