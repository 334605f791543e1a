package app.nodes;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

/**
 * An edge whose path comes from the path calculator of its route context. It owns the registry
 * of route contexts and starts with the registry's default context.
 */
public class RouteHost extends Edge implements LayoutNode, LayoutNode.Realizer, LayoutNode.Placer {
	private static RouterRegistry registry;

	private RouteContext context;

	private final Map properties = new HashMap ();

	private NodeBounds labelBounds = new NodeBounds ();

	private boolean positioned;

	public RouteHost () {
		super ();
		this.context = getRegistry ().getDefaultContext ();
	}

	/**
	 * Copies the template; a RouteHost template also gives its context and properties.
	 */
	public RouteHost (final Edge template) {
		super (template);
		this.context = getRegistry ().getDefaultContext ();
		if (template instanceof RouteHost) {
			this.context = ((RouteHost) template).context;
			this.properties.putAll (((RouteHost) template).properties);
		}
	}

	/**
	 * Returns the single registry of route contexts.
	 */
	public static synchronized RouterRegistry getRegistry () {
		if (registry == null) {
			registry = new RouterRegistry ((ConstructorToken) null);
		}
		return (registry);
	}

	static RouteContext contextOf (final RouteHost host) {
		return (host.context);
	}

	static void assignContext (final RouteHost host, final RouteContext context) {
		host.context = context;
	}

	public Edge createCopy (final Edge template) {
		return (new RouteHost (template));
	}

	/**
	 * Asks the context's path calculator, with the control points as the context.
	 */
	protected byte computePath (final Point2D s, final Point2D e) {
		return (this.context.pathCalculator.calculate (this, this.points, this.path, s, e));
	}

	public Object getProperty (final String key) {
		return (this.properties.get (key));
	}

	public void setProperty (final String key, final Object value) {
		this.properties.put (key, value);
	}

	public Realizer getRealizer () {
		return (this);
	}

	public boolean isPositioned () {
		return (this.positioned);
	}

	public void setPositioned (final boolean positioned) {
		this.positioned = positioned;
	}

	public NodeBounds getLabelBounds () {
		return (this.labelBounds);
	}

	public void setLabelBounds (final NodeBounds bounds) {
		this.labelBounds = bounds;
	}

	/**
	 * Moves the label so that its centre is at (x, y).
	 */
	public void setLabelPosition (final double x, final double y) {
		final double w = this.labelBounds.width ();
		final double h = this.labelBounds.height ();

		this.labelBounds = new NodeBounds (x - w / 2, y - h / 2, w, h);
	}

	public Placer placer () {
		return (this);
	}

	/**
	 * The label's centre, where setLabelPosition puts it.
	 */
	public double xOf (final NodeBounds bounds) {
		return (bounds.left ());
	}

	public double yOf (final NodeBounds bounds) {
		return (bounds.top ());
	}
}
