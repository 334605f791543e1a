package app.reflect;

/**
 * Keeps a value per node of a shape: a row number or a measured box.
 */
public class BoundsMap extends EdgeMap {
}
