package app.nodes;

/**
 * A reusable buffer per thread for reading path segments.
 */
public final class Scratch {
	private static final ThreadLocal current = new ThreadLocal () {
		protected Object initialValue () {
			return (new Scratch ());
		}
	};

	/**
	 * Six coordinates, as PathIterator.currentSegment needs.
	 */
	public final float[] buffer = new float[6];

	private Scratch () {
	}

	public static Scratch get () {
		return ((Scratch) current.get ());
	}
}
