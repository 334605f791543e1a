package layout.stress;

/**
 * Keys of the item maps a stress layout reads from its graph. LEFT_KEY, RIGHT_KEY, TOP_KEY and
 * BOTTOM_KEY hold a node's margins, LENGTH_KEY its stored gap length.
 */
public interface LayoutKeys {
    public static final Object LEFT_KEY = "layout.stress.LayoutKeys.LEFT_KEY";
    public static final Object RIGHT_KEY = "layout.stress.LayoutKeys.RIGHT_KEY";
    public static final Object TOP_KEY = "layout.stress.LayoutKeys.TOP_KEY";
    public static final Object BOTTOM_KEY = "layout.stress.LayoutKeys.BOTTOM_KEY";
    public static final Object LENGTH_KEY = "layout.stress.LayoutKeys.LENGTH_KEY";
}
