/*
 * Draws an edge as a natural cubic spline through its start anchor, its control points and its end
 * anchor, fitted separately for x and y and flattened into short line pieces. Adding, inserting or
 * removing a point invalidates the cached path, so computePath rebuilds it. segmentIndexAt walks
 * that flattened path to map a click to a point index, and insertOnCurve inserts after that index.
 * Serialized data starts with a version byte.
 */
package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * An edge drawn as a smooth curve through its control points.
 *
 */

public class CurvedEdge extends Edge {

	/**
	 * Each spline interval is flattened into this many line pieces, so one control point (two
	 * intervals) yields one moveTo and 24 lineTo calls.
	 */
	private static final int SEGMENT_STEPS = 12;

	public CurvedEdge () {
		
		super ();
	}

	public CurvedEdge (final Edge template) {

		super (template);
	}

	public Edge createCopy (final Edge scope) {

		return (new CurvedEdge (scope));
	}

	public ControlPoint addNodeAt (final double mx,
								   final double my,
								   final ControlPoint prev,
								   final int direction) {
		ControlPoint cp;
		
		cp = new ControlPoint (this, mx, my);
		insertNode (cp, prev, direction);

		return (cp);
	}

	/**
	 *
	 * Insert a ControlPoint into internal storage.  The
	 * ControlPoint, prev, must exist.
	 *
	 */
	
	public void insertNode (final ControlPoint cp, final ControlPoint prev, final int direction) {
		if (direction == 0) {
			this.points.set (cp, this.points.indexOf (prev));
			if (Flags.DEBUG) {
				this.points.insert (cp, this.points.indexOf (prev));
			}
		} else {
			this.points.insert (cp, this.points.indexOf (prev));
		}
		// Clears the cached path so the next computePath or refresh rebuilds it from the changed
		// point list.
		invalidatePath ();
	}

	public ControlPoint insertOnCurve (final double mx, final double my) {
		int segment;

		segment = segmentIndexAt (mx, my);
		// segmentIndexAt counts from 1 and uses 0 for no hit, so a hit on segment 1 passes point 0
		// as prev.
		if (segment > 0) {
			return (addNodeAt
					(mx, my, (ControlPoint) this.points.get (segment - 1), 1));
		} else {
			return (null);
		}
	}

	public ControlPoint removeNode (final ControlPoint cp) {
		this.points.remove (cp);
		invalidatePath ();
		return (cp);
	}

	protected byte computePath (final Point2D s,
								final Point2D e) {
		CubicSegment[] xS;
		CubicSegment[] yS;
		int[] xValues;
		int[] yValues;
		Flags startFlags;
		Flags endFlags;
		Anchor startAnchor;
		Anchor endAnchor;
		int count;
		int i;
		
		// With no control points there is nothing to fit, so the edge is routed as a straight
		// line.
		if (nodeCount () == 0) {
		 	return (PathUtil.straight (this, this.path, s, e));
		}

		// The knots are the start anchor, every control point, then the end anchor; coordinates
		// are truncated to int before fitting.
		count = nodeCount () + 2;
		xValues = new int[count];
		yValues = new int[count];

		startFlags = startFlags ();
		endFlags = endFlags ();
		startAnchor = startAnchor ();
		endAnchor = endAnchor ();
		i = 0;

		xValues[i] = (int) startAnchor.xOf (startFlags);
		yValues[i] = (int) startAnchor.yOf (startFlags);
		i++;

		for (final NodeIterator it = iterator ();;) {
			if (it.hasNext ()) {
				final ControlPoint cp;

				cp = it.next ();
				xValues[i] = (int) cp.getX ();
				yValues[i] = (int) cp.getY ();
				it.advance ();
				i++;
			} else {
				break;
			}
		}

		xValues[i] = (int) endAnchor.xOf (endFlags);
		yValues[i] = (int) endAnchor.yOf (endFlags);

		// count knots give count - 1 intervals; x and y are fitted independently, with the knot
		// index as their shared parameter.
		xS = solveControlPoints (count - 1, xValues);
		yS = solveControlPoints (count - 1, yValues);

		this.path.reset ();
		this.path.moveTo (xS[0].evaluate (0f), yS[0].evaluate (0f));
		for (int j = 0; j < xS.length; j++) {
			for (int k = 1; k <= SEGMENT_STEPS; k++) {
				final float t;
            
				t = (float) k / (float) SEGMENT_STEPS;
				this.path.lineTo (xS[j].evaluate (t), yS[j].evaluate (t));
			}
		}

		// Arguments are evaluated left to right, so route gets the freshly sampled path first and
		// then a new empty path sized nodeCount() + 4, which also becomes this.path.
		return (PathUtil.route
			(this, this.path, this.path = new GeneralPath
			 (GeneralPath.WIND_NON_ZERO, nodeCount () + 4), s, e));
	}

	public int segmentIndexAt (final double x, final double y) {
		PathIterator it;
		float[] points;
		float lastX;
		float lastY;
		NodeIterator cps;
		double cpX;
		double cpY;
		double d;
		int count;

		if (nodeCount () == 0) {
			return (super.segmentIndexAt (x, y));
		}

		count = 1;

		if (isDirty ()) {
			refresh ();
		}

		// next() reads the current point without moving and advance() steps on, so cpX and cpY
		// both come from the first control point.
		cps = iterator ();
		cpX = cps.next ().getX ();
		cpY = cps.next ().getY ();

		it = this.path.getPathIterator (null);
		if (it.isDone ()) {
			return (0);
		}

		// Only the first two coordinates are read, which are the end point of a moveTo or lineTo
		// segment.
		points = Scratch.get ().buffer;
		it.currentSegment (points);
		it.next ();
		lastX = points[0];
		lastY = points[1];

		for (; it.isDone () == false; it.next ()) {
			it.currentSegment (points);
			d = Line2D.ptSegDist (lastX, lastY, points[0], points[1], x, y);
			// A piece within 5 units of the click returns one plus the number of control points
			// passed so far.
			if (d < 5d) {
				return (count);
			} else {
				// skip past any handle points
				if (Line2D.ptSegDist
					(lastX, lastY, points[0], points[1], cpX, cpY) < 5d) {
					if (cps.hasNext ()) {
						count++;
						cps.advance ();
						if (cps.hasNext ()) {
							cpX = cps.next ().getX ();
							cpY = cps.next ().getY ();
						}
					}
				}
			}
			lastX = points[0];
			lastY = points[1];
		}

		return (0);
	}

	public void writeCurve (final ObjectOutputStream out) throws IOException {
		// A version byte of 0 comes before the base data; readCurve rejects any other value.
		out.writeByte (0);
		super.writeCurve (out);
	}

	public void readCurve (final ObjectInputStream in)
		throws IOException, ClassNotFoundException {
		switch (in.readByte ()) {
			case 0:
				super.readCurve (in);
				break;
			default:
				throw (new app.io.UnsupportedVersionException ());
		}
	}

	/**
	 *
	 * Solves the tridiagonal system of a natural cubic spline through
	 * the values in k and returns one segment per interval.
	 *
	 */

	private CubicSegment[] solveControlPoints (final int n, final int[] k) {
		float[] D;
		float[] B;
		float[] C;
		CubicSegment[] cS;

		D = new float[n + 1];
		B = new float[n + 1];
		C = new float[n + 1];
		cS = new CubicSegment[n];

		// Thomas algorithm on the natural spline system, with diagonal 2, 4, ..., 4, 2 and ones
		// beside it: D holds reciprocal pivots. For n = 2, D is 0.5, 1/3.5 and 1/(2 - 1/3.5).
		D[0] = 0.5f;

		for (int i = 1; i < n; i++) {
			D[i] = 1f / (4f - D[i - 1]);
		}

		D[n] = 1f / (2f - D[n - 1]);
            
		B[0] = 3 * (k[1] - k[0]) * D[0];
            
		for (int i = 1; i < n; ++i) {
			B[i] = (3 * (k[i + 1] - k[i - 1]) - B[i - 1]) * D[i];
		}
		B[n] = (3 * (k[n] - k[n - 1]) - B[n - 1]) * D[n];
            
		C[n] = B[n];
            
		// Back substitution leaves C[i] as the slope at knot i.
		for (int i = n - 1; i >= 0; --i) {
			C[i] = B[i] - D[i] * C[i + 1];
		}
            
		// Read as a + bt + ct² + dt³, these coefficients give k[i] at t = 0 and k[i+1] at t = 1,
		// with slopes C[i] and C[i+1].
		for (int i = 0; i < n; ++i) {
			cS[i] = new CubicSegment (k[i], C[i],
									  3 * (k[i + 1] - k[i]) - 2.0f * C[i] - C[i + 1],
									  2 * (k[i] - k[i + 1]) + C[i] + C[i + 1]);
		}

		return (cS);
	}
}
