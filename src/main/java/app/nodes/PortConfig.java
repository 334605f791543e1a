package app.nodes;

/**
 * A named port configuration: one part per configuration class, null where the map that built it
 * had none.
 *
 * @see NodePortManager
 */
public class PortConfig {
	final String name;

	PortTypeInfo typeInfo;
	PortLabel label;
	PortStyle style;
	PortShape shape;
	PortBounds bounds;
	PortLocation location;
	PortRenderer renderer;

	PortConfig (final String name) {
		this.name = name;
	}
}
