package app.nodes;

/**
 * Cursor over an edge's control points: next returns the current point without moving, and only
 * advance moves on.
 */
public class NodeIterator {
	private final NodeList points;
	private int index;

	NodeIterator (final NodeList points) {
		this.points = points;
	}

	/**
	 * True while the cursor is on a point.
	 */
	public boolean hasNext () {
		return (this.index < this.points.size ());
	}

	/**
	 * The current point, or null once past the last one.
	 */
	public ControlPoint next () {
		return ((ControlPoint) this.points.get (this.index));
	}

	public void advance () {
		this.index++;
	}
}
