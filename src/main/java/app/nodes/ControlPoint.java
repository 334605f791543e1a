package app.nodes;

/**
 * A point that an edge's path runs through, owned by that edge.
 */
public class ControlPoint {
	private final Edge owner;
	private final double x;
	private final double y;

	public ControlPoint (final Edge owner, final double x, final double y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
	}

	public double getX () {
		return (this.x);
	}

	public double getY () {
		return (this.y);
	}
}
