package app.nodes;

import java.awt.BasicStroke;

/**
 * A line stroke with a style code: 0 is a plain solid line, 127 a custom stroke.
 */
public class StrokeStyle extends BasicStroke {
    private final byte styleCode;

    public StrokeStyle(float width, byte styleCode) {
        super(width);
        this.styleCode = styleCode;
    }

    public byte getStyleCode() {
        return styleCode;
    }

    public static StrokeStyle create(int width, byte styleCode) {
        return new StrokeStyle(width, styleCode);
    }
}
