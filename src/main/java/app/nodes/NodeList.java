package app.nodes;

import java.util.ArrayList;

/**
 * The parts of a route.
 */
public class NodeList extends ArrayList {
}
