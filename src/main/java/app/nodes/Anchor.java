/*
 * Holds one fixed end point; the flags given to xOf and yOf never change the coordinates returned.
 */
package app.nodes;

/**
 * The point where an edge ends.
 */
public class Anchor {
	private final double x;
	private final double y;

	public Anchor (final double x, final double y) {
		this.x = x;
		this.y = y;
	}

	public double xOf (final Flags flags) {
		return (this.x);
	}

	public double yOf (final Flags flags) {
		return (this.y);
	}
}
