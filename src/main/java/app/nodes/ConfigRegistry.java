/*
 * Keeps one shared registry that maps names to NodeConfig objects, each built from a map keyed by
 * config class. register copies every listed class's entry from such a map into a NodeConfig.
 * lookup reads one of those entries back by class. setConfig and installConfig attach a NodeConfig
 * to a Transformer, then applyConfig applies its bounds and refreshes realizers and edges. The
 * name map is mutable state shared by all callers of the single instance.
 */
package app.nodes;

import app.nodes.support.DecorationConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages named node configurations.
 * <p>
 * Creates NodeConfig structures and applies them to transformers.
 *
 * @see app.nodes.Transformer
 */
public final class ConfigRegistry {
    /**
     * Not put into configs here, so lookup and getConfig do not find it under "DEFAULT" unless
     * that name is registered.
     */
    private final NodeConfig defaultConfig = new NodeConfig("DEFAULT");

    /**
     * Name to NodeConfig; registering an existing name replaces the earlier NodeConfig through
     * HashMap.put.
     */
    Map configs = new HashMap();

    /**
     * A live read-only view of the key set: later register and unregister calls show up in it, but
     * callers cannot change the map through it.
     */
    Set configNames = Collections.unmodifiableSet(this.configs.keySet());

    private static final ConfigRegistry instance = new ConfigRegistry();

    private ConfigRegistry() {
    }

    /**
     * Returns the single registry.
     */
    public static ConfigRegistry getInstance() {
        return instance;
    }

    /**
     * Gives callers an empty mutable map to fill, keyed by config class, before passing it to
     * register.
     */
    public Map createMap() {
        return new HashMap();
    }

    public void register(String key, Map configuration) {
        NodeConfig nodeConfig = createConfig(key, configuration);
        this.configs.put(key, nodeConfig);
    }

    /**
     * Returns null in three cases: the name is unknown, the class is not one of the listed keys,
     * or the map given at registration had no entry for that class.
     */
    public Object lookup(String identifier, Class configKey) {
        NodeConfig config = (NodeConfig)this.configs.get(identifier);
        if (config == null) {
            return null;
        } else if (configKey == LabelConfig.class) {
            return config.labelConfig;
        } else if (configKey == EdgeLabelConfig.class) {
            return config.edgeLabelConfig;
        } else if (configKey == PortConfig2.class) {
            return config.portConfig2;
        } else if (configKey == BendConfig.class) {
            return config.bendConfig;
        } else if (configKey == FillConfig.class) {
            return config.fillConfig;
        } else if (configKey == ShapeConfig.class) {
            return config.shapeConfig;
        } else if (configKey == ArrowConfig.class) {
            return config.arrowConfig;
        } else if (configKey == RectLayout.class) {
            return config.rectLayout;
        } else if (configKey == ModelConfig.class) {
            return config.modelConfig;
        } else if (configKey == StyleConfig.class) {
            return config.styleConfig;
        } else if (configKey == CoordinateMapper.class) {
            return config.coordinateMapper;
        } else if (configKey == DecorationConfig.class) {
            return config.decorationConfig;
        } else if (configKey == TextConfig.class) {
            return config.textConfig;
        } else if (configKey == BoundsConfig.class) {
            return config.boundsConfig;
        } else if (configKey == SizeConfig.class) {
            return config.sizeConfig;
        } else if (configKey == ColorConfig.class) {
            return config.colorConfig;
        } else if (configKey == ExtraConfig.class) {
            return config.extraConfig;
        }
        return null;
    }

    NodeConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * Unlike lookup, an unknown name is an error here rather than a null result.
     */
    NodeConfig getConfig(String text) {
        NodeConfig config = (NodeConfig)this.configs.get(text);
        if (config == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + text + "\"");
        }
        return config;
    }

    public void setConfig(Transformer transformer, String name) {
        NodeConfig nodeConfig = getConfig(name);
        // Identity check: setting the same NodeConfig again skips the refresh. Re-registering a
        // name creates a new object, so the next setConfig applies it.
        if (transformer.nodeConfig != nodeConfig) {
            transformer.nodeConfig = nodeConfig;
            applyConfig(transformer);
        }
    }

    public Set getConfigNames() {
        return this.configNames;
    }

    public void unregister(String name) {
        this.configs.remove(name);
    }

    /**
     * view.nodeConfig must be non-null. A null BoundsConfig only skips the bounds step; realizers
     * and edges are still refreshed.
     */
    static void applyConfig(Transformer view) {
        BoundsConfig boundsConfig = view.nodeConfig.boundsConfig;
        if (boundsConfig != null) {
            boundsConfig.apply(view);
        }
        view.updateRealizers();
        view.updateEdges();
    }

    /**
     * The NodeConfig built here is never added to configs, so getConfigNames does not list it, and
     * it is always applied.
     */
    static void installConfig(Transformer transformer, String id, Map config) {
        transformer.nodeConfig = createConfig(id, config);
        applyConfig(transformer);
    }

    /**
     * Entries under other keys are ignored and missing keys leave fields null. For example, a map
     * holding only LabelConfig.class gives a NodeConfig whose other fields are all null. A value
     * of the wrong type under a key throws ClassCastException.
     */
    private static NodeConfig createConfig(String id, Map configs) {
        NodeConfig config = new NodeConfig(id);
        config.labelConfig = (LabelConfig)configs.get(LabelConfig.class);
        config.edgeLabelConfig = (EdgeLabelConfig)configs.get(EdgeLabelConfig.class);
        config.portConfig2 = (PortConfig2)configs.get(PortConfig2.class);
        config.bendConfig = (BendConfig)configs.get(BendConfig.class);
        config.fillConfig = (FillConfig)configs.get(FillConfig.class);
        config.shapeConfig = (ShapeConfig)configs.get(ShapeConfig.class);
        config.arrowConfig = (ArrowConfig)configs.get(ArrowConfig.class);
        config.rectLayout = (RectLayout)configs.get(RectLayout.class);
        config.modelConfig = (ModelConfig)configs.get(ModelConfig.class);
        config.styleConfig = (StyleConfig)configs.get(StyleConfig.class);
        config.coordinateMapper = (CoordinateMapper)configs.get(CoordinateMapper.class);
        config.decorationConfig = (DecorationConfig)configs.get(DecorationConfig.class);
        config.textConfig = (TextConfig)configs.get(TextConfig.class);
        config.boundsConfig = (BoundsConfig)configs.get(BoundsConfig.class);
        config.sizeConfig = (SizeConfig)configs.get(SizeConfig.class);
        config.colorConfig = (ColorConfig)configs.get(ColorConfig.class);
        config.extraConfig = (ExtraConfig)configs.get(ExtraConfig.class);
        return config;
    }
}
