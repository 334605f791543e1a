package util;

/**
 * Marks a comparator of layout entries.
 */
public interface ComparatorMarker {
}
