package app.layout.grouping;

/**
 * Keys of the item maps that describe a grouped graph without a hierarchy manager: a group flag
 * per node, a node id per node and the id of each node's parent.
 */
public final class GroupingKeys {

    public static final Object GROUP_KEY = "GroupingKeys.GROUP_KEY";

    public static final Object NODE_ID_KEY = "GroupingKeys.NODE_ID_KEY";

    public static final Object PARENT_ID_KEY = "GroupingKeys.PARENT_ID_KEY";

    private GroupingKeys() {
    }
}
