package app.nodes;

import app.nodes.support.DecorationConfig;

/**
 * A named node configuration: one part per configuration class, null where the map that built it
 * had none.
 */
public class NodeConfig {
    final String name;

    LabelConfig labelConfig;
    EdgeLabelConfig edgeLabelConfig;
    PortConfig2 portConfig2;
    BendConfig bendConfig;
    FillConfig fillConfig;
    ShapeConfig shapeConfig;
    ArrowConfig arrowConfig;
    RectLayout rectLayout;
    ModelConfig modelConfig;
    StyleConfig styleConfig;
    CoordinateMapper coordinateMapper;
    DecorationConfig decorationConfig;
    TextConfig textConfig;
    BoundsConfig boundsConfig;
    SizeConfig sizeConfig;
    ColorConfig colorConfig;
    ExtraConfig extraConfig;

    NodeConfig(String name) {
        this.name = name;
    }
}
