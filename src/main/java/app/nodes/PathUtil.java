package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * Helpers that build and finish edge paths.
 */
public final class PathUtil {

	private PathUtil () {
	}

	/**
	 * Writes a straight line from the edge's start anchor to its end anchor into path, and the
	 * two ends into s and e.
	 */
	public static byte straight (final Edge edge, final GeneralPath path,
								 final Point2D s, final Point2D e) {
		double sx = edge.startAnchor ().xOf (edge.startFlags ());
		double sy = edge.startAnchor ().yOf (edge.startFlags ());
		double ex = edge.endAnchor ().xOf (edge.endFlags ());
		double ey = edge.endAnchor ().yOf (edge.endFlags ());

		path.reset ();
		path.moveTo ((float) sx, (float) sy);
		path.lineTo ((float) ex, (float) ey);
		s.setLocation (sx, sy);
		e.setLocation (ex, ey);
		return (0);
	}

	/**
	 * Copies the spline into out, and its first and last points into s and e.
	 */
	public static byte route (final Edge edge, final GeneralPath spline, final GeneralPath out,
							  final Point2D s, final Point2D e) {
		PathIterator it;
		float[] c;
		boolean first;

		out.append (spline, false);
		c = Scratch.get ().buffer;
		first = true;
		for (it = spline.getPathIterator (null, 1d); !it.isDone (); it.next ()) {
			if (it.currentSegment (c) == PathIterator.SEG_CLOSE) {
				continue;
			}
			if (first) {
				s.setLocation (c[0], c[1]);
				first = false;
			}
			e.setLocation (c[0], c[1]);
		}
		return (0);
	}

	/**
	 * Finishes a calculated path. A path built by this class needs nothing more.
	 */
	public static void finish (final Edge edge, final GeneralPath path) {
	}
}
