package app.nodes;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * An edge between two anchors, drawn along a path through its control
 * points. Subclasses decide how the path is computed.
 *
 */

public abstract class Edge {

	protected final NodeList points = new NodeList ();

	protected GeneralPath path = new GeneralPath ();

	private boolean dirty = true;

	private final Flags startFlags = new Flags ();
	private final Flags endFlags = new Flags ();

	private Anchor startAnchor = new Anchor (0, 0);
	private Anchor endAnchor = new Anchor (0, 0);

	private ArrowHead startArrow = ArrowHead.NONE;
	private ArrowHead endArrow = ArrowHead.NONE;

	private StrokeStyle strokeStyle = StrokeStyle.create (1, (byte) 0);

	private double baseOffset;

	protected Edge () {
	}

	/**
	 * Copies the template's anchors, arrows, stroke, base offset and control points; the copied
	 * points belong to the new edge.
	 */
	protected Edge (final Edge template) {
		this.startAnchor = template.startAnchor;
		this.endAnchor = template.endAnchor;
		this.startArrow = template.startArrow;
		this.endArrow = template.endArrow;
		this.strokeStyle = template.strokeStyle;
		this.baseOffset = template.baseOffset;
		for (NodeIterator it = template.iterator (); it.hasNext (); it.advance ()) {
			this.points.add (new ControlPoint (this, it.next ().getX (), it.next ().getY ()));
		}
	}

	/**
	 * Returns a new edge of this edge's class, copied from template.
	 */
	public abstract Edge createCopy (Edge template);

	/**
	 * Writes the path into this.path, and its first and last points into start and end.
	 */
	protected abstract byte computePath (Point2D start, Point2D end);

	public int nodeCount () {
		return (this.points.size ());
	}

	public NodeIterator iterator () {
		return (new NodeIterator (this.points));
	}

	public void invalidatePath () {
		this.dirty = true;
	}

	public boolean isDirty () {
		return (this.dirty);
	}

	/**
	 * Recomputes the path from the current control points.
	 */
	public void refresh () {
		computePath (new Point2D.Double (), new Point2D.Double ());
		this.dirty = false;
	}

	/**
	 * Returns the path, refreshed first when the edge is dirty.
	 */
	public GeneralPath getPath () {
		if (this.dirty) {
			refresh ();
		}
		return (this.path);
	}

	/**
	 * Returns the 1-based number of the path piece within 5 of (x, y), or 0 for no hit.
	 */
	public int segmentIndexAt (final double x, final double y) {
		PathIterator it;
		float[] c;
		float lastX;
		float lastY;
		int count;

		it = getPath ().getPathIterator (null, 1d);
		if (it.isDone ()) {
			return (0);
		}
		c = Scratch.get ().buffer;
		it.currentSegment (c);
		it.next ();
		lastX = c[0];
		lastY = c[1];
		for (count = 1; !it.isDone (); it.next (), count++) {
			it.currentSegment (c);
			if (Line2D.ptSegDist (lastX, lastY, c[0], c[1], x, y) < 5d) {
				return (count);
			}
			lastX = c[0];
			lastY = c[1];
		}
		return (0);
	}

	public Flags startFlags () {
		return (this.startFlags);
	}

	public Flags endFlags () {
		return (this.endFlags);
	}

	public Anchor startAnchor () {
		return (this.startAnchor);
	}

	public Anchor endAnchor () {
		return (this.endAnchor);
	}

	public void setAnchors (final Anchor start, final Anchor end) {
		this.startAnchor = start;
		this.endAnchor = end;
		invalidatePath ();
	}

	public ArrowHead getStartArrow () {
		return (this.startArrow);
	}

	public ArrowHead getEndArrow () {
		return (this.endArrow);
	}

	public void setArrows (final ArrowHead start, final ArrowHead end) {
		this.startArrow = start;
		this.endArrow = end;
	}

	public StrokeStyle getStrokeStyle () {
		return (this.strokeStyle);
	}

	public void setStrokeStyle (final StrokeStyle style) {
		this.strokeStyle = style;
	}

	/**
	 * Distance by which arrows are moved back from the ends of the path.
	 */
	public double getBaseOffset () {
		return (this.baseOffset);
	}

	public void setBaseOffset (final double offset) {
		this.baseOffset = offset;
	}

	/**
	 * Places an arrow at the first or last point of path, moved back along the path by offset and
	 * turned so that its tip, at the shape's origin with the shape pointing along x, points out of
	 * the path.
	 */
	public AffineTransform placeArrow (final GeneralPath path, final ArrowHead arrow,
									   final double offset, final boolean atSource) {
		PathIterator it;
		float[] c;
		double tipX = 0;
		double tipY = 0;
		double fromX = 0;
		double fromY = 0;
		boolean first = true;
		boolean found = false;
		double dx;
		double dy;
		double length;
		AffineTransform t;

		c = Scratch.get ().buffer;
		for (it = path.getPathIterator (null, 1d); !it.isDone (); it.next ()) {
			if (it.currentSegment (c) == PathIterator.SEG_CLOSE) {
				continue;
			}
			if (first) {
				tipX = c[0];
				tipY = c[1];
				first = false;
			} else if (atSource) {
				// the first point that differs from the start gives the direction
				if (c[0] != tipX || c[1] != tipY) {
					fromX = c[0];
					fromY = c[1];
					found = true;
					break;
				}
			} else if (c[0] != tipX || c[1] != tipY) {
				fromX = tipX;
				fromY = tipY;
				tipX = c[0];
				tipY = c[1];
				found = true;
			}
		}
		dx = tipX - fromX;
		dy = tipY - fromY;
		length = Math.sqrt (dx * dx + dy * dy);
		if (!found || length == 0) {
			dx = 1;
			dy = 0;
		} else {
			dx /= length;
			dy /= length;
		}
		t = AffineTransform.getTranslateInstance (tipX - dx * offset, tipY - dy * offset);
		t.rotate (dx, dy);
		return (t);
	}

	/**
	 * Writes the number of control points, then x and y of each.
	 */
	public void writeCurve (final ObjectOutputStream out) throws IOException {
		out.writeInt (nodeCount ());
		for (NodeIterator it = iterator (); it.hasNext (); it.advance ()) {
			out.writeDouble (it.next ().getX ());
			out.writeDouble (it.next ().getY ());
		}
	}

	/**
	 * Replaces the control points by those written by writeCurve.
	 */
	public void readCurve (final ObjectInputStream in)
		throws IOException, ClassNotFoundException {
		int count;

		this.points.clear ();
		count = in.readInt ();
		for (int i = 0; i < count; i++) {
			final double x = in.readDouble ();
			final double y = in.readDouble ();

			this.points.add (new ControlPoint (this, x, y));
		}
		invalidatePath ();
	}
}
