package app.nodes;

import java.awt.Graphics2D;

/**
 * Something drawn along an edge while it is edited, such as a side marker.
 */
public interface EdgeRoute {

    void paint(Graphics2D g);
}
