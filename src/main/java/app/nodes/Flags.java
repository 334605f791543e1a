package app.nodes;

/**
 * Flags of one end of an edge, handed to its anchor.
 */
public class Flags {
	/**
	 * Debug switch, off by default.
	 */
	public static boolean DEBUG = false;
}
