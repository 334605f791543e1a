/*
 * Anchor is a token that carries a grid row and column plus a target Bounds instead of a value, so
 * getValue yields null; its position is read through the static getRow and getColumn accessors.
 */
package layout.stress;

import app.geom.Bounds;

class Anchor extends TokenBase {
    private final int      row;
    private final int      column;
    private final Bounds   target;
    
    Anchor (int row, int column, Bounds target) {
        super((byte) 3);
        this.column = column;
        this.row = row;
        this.target = target;
    }

    public Object getValue() {
        return null;
    }
    
    public Bounds getTarget() {
        return target;
    }
    
    static int getRow (Anchor a) {
        return a.row;
    } 
    
    static int getColumn (Anchor a) {
        return a.column;
    }
}
