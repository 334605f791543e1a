package app.layout.options;

import app.layout.EdgeOptions;

/**
 * Wraps other settings. Edges whose value in the shape's ITEM_KEY map is true are flagged: the
 * compaction cuts them apart.
 */
public class WrapperOptions implements EdgeOptions {
    public static final Object ITEM_KEY = "WrapperOptions.item";

    private final EdgeOptions inner;

    public WrapperOptions(EdgeOptions inner) {
        this.inner = inner;
    }

    public EdgeOptions inner() { return inner; }
}
