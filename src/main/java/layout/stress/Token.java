/*
 * Bundles a value, an index, a kind byte and an extra int behind getters only; with no setters,
 * each field keeps the value the constructor gave it.
 */
package layout.stress;

class Token {
    private Object           value;
    private int              index;
    private byte             kind;
    private int              extra = 0;

    private static final byte KIND_ZERO = 0;
    private static final byte KIND_NEG_ONE = -1;
    private static final byte KIND_ONE = 1;
    private static final byte KIND_TWO = 2;
    private static final byte KIND_NEG_TWO = -2;
    
    public int getExtra() {
        return extra;
    }
    
    public byte getKind() {
        return kind;
    }

    /**
     * The three-argument form sets extra to zero.
     */
    public Token (byte kind, Object value, int index) {
        this(kind, value, index, 0);
    }
    
    public Token (byte kind, Object value, int index, int extra) {
        this.value = value;
        this.index = index;
        this.kind = kind;
        this.extra = extra;
    }
    
    public Object getValue() {
        return value;
    }
    
    public int getIndex() {
        return index;
    }

}
