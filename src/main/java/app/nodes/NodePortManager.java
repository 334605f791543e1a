package app.nodes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The NodePortManager class manages global port configurations for all
 * NodePort instances.
 *
 * @see PortTypeInfo
 * @see PortLabel
 * @see PortStyle
 * @see PortLocation
 * @see PortBounds
 * @see PortShape
 *
 */

public final class NodePortManager {
	/**
	 * Keyed by configuration name; a later addConfig with the same name replaces the earlier
	 * entry.
	 */
	final Map configs = new HashMap ();
	/**
	 * Live read-only view of the keys, so it reflects every later add or remove without being
	 * rebuilt.
	 */
	final Set configNames = Collections.unmodifiableSet (configs.keySet ());
	final PortConfig defaultConfig = new PortConfig ("DEFAULT");

	/**
	 * Private constructor: no instance can be created from outside this class.
	 */
	private NodePortManager () {
		
	}

	private static final NodePortManager instance = new NodePortManager ();

	/**
	 * Returns the single manager.
	 */
	public static NodePortManager getInstance () {
		return (instance);
	}

	/**
	 * Returns a Map instance that can be used by addConfig(String,Map).
	 *
	 * @see #addConfig(String,Map)
	 */
	
	public Map createEmptyMap () {
		return (new HashMap ());
	}

	/**
	 * Adds the state key-value pairs contained in map to a new NodePort
	 * configuration named 'stateName'.
	 *
	 * @see #removeConfig(String)
	 */

	public void addConfig (final String stateName,
						   final Map map) {
		PortConfig config;

		config = new PortConfig (stateName);
		// Any class missing from the map leaves its field null; an empty map yields a
		// configuration with every field null.
		config.typeInfo = (PortTypeInfo) map.get (PortTypeInfo.class);
		config.label = (PortLabel) map.get (PortLabel.class);
		config.style = (PortStyle) map.get (PortStyle.class);
		config.shape = (PortShape) map.get (PortShape.class);
		config.bounds = (PortBounds) map.get (PortBounds.class);
		config.location = (PortLocation) map.get (PortLocation.class);
		config.renderer = (PortRenderer) map.get (PortRenderer.class);

		// Stores the new configuration under stateName, replacing any existing one with that name.
		this.configs.put (stateName, config);
	}

	/**
	 * Removes the state with name 'stateName'.
	 *
	 * @see #addConfig(String,Map)
	 */

	public void removeConfig (final String stateName) {
		
		this.configs.remove (stateName);
	}


	/**
	 *
	 * Returns a Set of the names of all current configurations.
	 *
	 */
	
	public Set getConfigNames () {

		return (this.configNames);
	}

	/**
	 *
	 * Applies configuration 'config' to NodePort 'port'.
	 *
	 */
	
	public void applyConfig (final NodePort port, final String config) {
		PortConfig c;

		// An unknown name is rejected with an exception here, whereas getConfig returns null for
		// the same case.
		c = (PortConfig) this.configs.get (config);
		if (c == null) {
			throw new IllegalArgumentException
				("NodePort configuration does not exist: \"" + config + "\"");
		}

		// A port already holding this exact instance is left untouched.
		if (port.config != c) {
			port.config = c;
		}
	}

	/**
	 *
	 * Returns the value stored for class 'infoClass' in
	 * configuration 'configName', or null if there is none.
	 *
	 * @see PortTypeInfo
	 * @see PortLabel
	 * @see PortStyle
	 * @see PortShape
	 * @see PortBounds
	 * @see PortLocation
	 * @see PortRenderer
	 *
	 */
	
	public Object getConfig (final String configName,
							 final Class infoClass) {
		PortConfig c;

		c = (PortConfig) this.configs.get (configName);
		if (c == null) {
			return (null);
		}

		// Identity comparison: only the exact class objects match, so a subclass of one of these
		// types returns null.
		if (infoClass == PortTypeInfo.class) {
			return (c.typeInfo);
		}

		if (infoClass == PortLabel.class) {
			return (c.label);
		}

		if (infoClass == PortStyle.class) {
			return (c.style);
		}

		if (infoClass == PortShape.class) {
			return (c.shape);
		}

		if (infoClass == PortBounds.class) {
			return (c.bounds);
		}

		if (infoClass == PortLocation.class) {
			return (c.location);
		}

		if (infoClass == PortRenderer.class) {
			return (c.renderer);
		}

		// Any class other than the seven stored ones yields null.
		return (null);
	}

	PortConfig getDefaultConfig () {
		return (this.defaultConfig);
	}
}
