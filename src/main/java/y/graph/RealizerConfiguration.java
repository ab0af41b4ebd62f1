/*
 * Keeps one configuration object per node part type under a name fixed at construction. The part
 * fields are package-private and mutable, so code in this package fills them in after the object
 * is built.
 */
package y.graph;

import app.graph.tree.NodeVisualConfig;

/**
 * A named bundle of realizer configuration parts, one field per part type; a missing part is null.
 */
final class RealizerConfiguration
{
  /**
   * Only the name is final; every part field starts null until it is assigned.
   */
  final String name;
  NodeShapeConfig shapeConfig;
  NodeLabelConfig labelConfig;
  NodePortConfig portConfig;
  NodeStyleConfig styleConfig;
  NodeEdgeConfig edgeConfig;
  NodeDecorationConfig decorationConfig;
  NodeBorderConfig borderConfig;
  NodeFillConfig fillConfig;
  NodeIconConfig iconConfig;
  NodeTextConfig textConfig;
  NodeGroupConfig groupConfig;
  NodeVisualConfig visualConfig;
  NodeSelectionConfig selectionConfig;
  NodeProxyConfig proxyConfig;
  NodeMarkerConfig markerConfig;
  NodeTooltipConfig tooltipConfig;
  NodeUserDataConfig userDataConfig;

  RealizerConfiguration(String name)
  {
    this.name = name;
  }
}
