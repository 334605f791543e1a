package app.util;

import app.reflect.BoundsMap;

/**
 * Factory for the maps a layout pass fills.
 */
public final class Maps {

    private Maps() {
    }

    /**
     * An empty map; a missing key reads as null.
     */
    public static BoundsMap create() {
        return new BoundsMap();
    }
}
