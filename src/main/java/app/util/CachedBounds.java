package app.util;

import java.awt.geom.Rectangle2D;

/**
 * Bounds kept until they are computed again.
 */
public class CachedBounds extends Rectangle2D.Double {
}
