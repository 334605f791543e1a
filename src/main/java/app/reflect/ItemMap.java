package app.reflect;

import graph.ItemData;

/**
 * A map from nodes or edges to values. A map that a graph does not hold is null.
 */
public interface ItemMap extends ItemData {
}
