package app.nodes;

import app.reflect.Anchor;

/**
 * Maps a scalar coordinate value to an <tt>Anchor</tt> for a given <tt>NodeBounds</tt>.
 */
public interface CoordinateMapper {

    /**
     * Maps the given coordinate to an anchor.
     *
     * @param bounds the layout node bounds
     * @param distance the value to map
     * @return the computed anchor
     */
    Anchor locate(NodeBounds bounds, double distance);
}
