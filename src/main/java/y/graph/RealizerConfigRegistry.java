/*
 * Keeps a registry of named node-realizer configurations and points realizers at them. Each
 * configuration is built by createConfiguration from a map keyed by part class, such as
 * NodeShapeConfig.class, that starts from createMap. addConfiguration stores the result under a
 * name, and applyConfiguration or configureRealizer assign a configuration to a
 * GenericNodeRealizer and then refresh it through refreshRealizer. Realizers hold a direct
 * reference, so replacing or removing a name later does not change realizers already configured.
 */
package y.graph;

import app.graph.tree.NodeVisualConfig;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigRegistry
{
  /**
   * Built in the constructor but never put into the map, so it is not listed by
   * getConfigurationNames and cannot be found by name.
   */
  private final RealizerConfiguration defaultConfiguration;

  Map configurations;
  /**
   * Live read-only view of the map's keys, created once in the constructor, so it reflects every
   * later add and remove without being rebuilt.
   */
  Set configurationNames;

  RealizerConfigRegistry()
  {
    defaultConfiguration = new RealizerConfiguration("DEFAULT");
    configurations = new HashMap();
    configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }

  /**
   * Gives callers an empty map to fill with part-class keys and part values before passing it to
   * addConfiguration.
   */
  public Map createMap()
  {
    return new HashMap();
  }

  /**
   * An existing name is silently replaced; realizers that already point at the old configuration
   * keep the old instance.
   */
  public void addConfiguration(String aConfigurationName, Map aConfigurationMap)
  {
    RealizerConfiguration newConf = createConfiguration(aConfigurationName, aConfigurationMap);
    configurations.put(aConfigurationName, newConf);
  }

  /**
   * Returns null both for an unknown name and for a class that is not one of the part types, so
   * null alone does not tell the two apart; a registered part left out of its map is also null.
   */
  public Object getConfigurationPart(String aConfigurationName, Class aConfigPartClass)
  {
    RealizerConfiguration conf = (RealizerConfiguration) configurations.get(aConfigurationName);
    if (conf == null)
    {
      return null;
    }

    // Classes are compared by identity, so a subclass of a part type falls through to the null
    // branch.
    if (aConfigPartClass == NodeShapeConfig.class)
    {
      return conf.shapeConfig;
    }
    else if (aConfigPartClass == NodeLabelConfig.class)
    {
      return conf.labelConfig;
    }
    else if (aConfigPartClass == NodePortConfig.class)
    {
      return conf.portConfig;
    }
    else if (aConfigPartClass == NodeStyleConfig.class)
    {
      return conf.styleConfig;
    }
    else if (aConfigPartClass == NodeEdgeConfig.class)
    {
      return conf.edgeConfig;
    }
    else if (aConfigPartClass == NodeDecorationConfig.class)
    {
      return conf.decorationConfig;
    }
    else if (aConfigPartClass == NodeBorderConfig.class)
    {
      return conf.borderConfig;
    }
    else if (aConfigPartClass == NodeFillConfig.class)
    {
      return conf.fillConfig;
    }
    else if (aConfigPartClass == NodeIconConfig.class)
    {
      return conf.iconConfig;
    }
    else if (aConfigPartClass == NodeTextConfig.class)
    {
      return conf.textConfig;
    }
    else if (aConfigPartClass == NodeGroupConfig.class)
    {
      return conf.groupConfig;
    }
    else if (aConfigPartClass == NodeVisualConfig.class)
    {
      return conf.visualConfig;
    }
    else if (aConfigPartClass == NodeSelectionConfig.class)
    {
      return conf.selectionConfig;
    }
    else if (aConfigPartClass == NodeProxyConfig.class)
    {
      return conf.proxyConfig;
    }
    else if (aConfigPartClass == NodeMarkerConfig.class)
    {
      return conf.markerConfig;
    }
    else if (aConfigPartClass == NodeTooltipConfig.class)
    {
      return conf.tooltipConfig;
    }
    else if (aConfigPartClass == NodeUserDataConfig.class)
    {
      return conf.userDataConfig;
    }
    else
    {
      return null;
    }
  }

  /**
   * Package-private access to the configuration that is not stored by name.
   */
  RealizerConfiguration getDefaultConfiguration()
  {
    return this.defaultConfiguration;
  }

  /**
   * Unlike getConfigurationPart, a missing name throws here instead of returning null.
   */
  RealizerConfiguration getConfiguration(String aConfigurationName)
  {
    RealizerConfiguration config = (RealizerConfiguration) configurations.get(aConfigurationName);
    if (config == null)
    {
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + aConfigurationName + "\"");
    }
    return config;
  }

  /**
   * Point the given realizer to the configuration having the given name.
   * Throws an IllegalArgumentException if no such configuration exists.
   */
  public void applyConfiguration(GenericNodeRealizer aRealizer, String aConfigurationName)
  {
    RealizerConfiguration config = getConfiguration(aConfigurationName);

    // The refresh runs only when the configuration instance actually changes; re-applying the same
    // name is a no-op.
    if (aRealizer.configuration != config)
    {
      aRealizer.configuration = config;
      refreshRealizer(aRealizer);
    }
  }

  public Set getConfigurationNames()
  {
    return configurationNames;
  }

  /**
   * Removing an unknown name does nothing; realizers already using the removed configuration keep
   * their reference.
   */
  public void removeConfiguration(String configurationName)
  {
    configurations.remove(configurationName);
  }

  /**
   * The proxy part, when present, is applied before the layout refresh, and the layout is
   * refreshed before the content.
   */
  static void refreshRealizer(GenericNodeRealizer r)
  {
    if (r.configuration.proxyConfig != null)
    {
      r.configuration.proxyConfig.apply(r);
    }
    r.refreshLayout();
    r.refreshContent();
  }

  /**
   * Builds a fresh configuration that is never registered and always refreshes, even if the new
   * one has the same contents as the current one.
   */
  static void configureRealizer(GenericNodeRealizer r, String aConfigurationName, Map aConfigurationMap)
  {
    r.configuration = createConfiguration(aConfigurationName, aConfigurationMap);
    refreshRealizer(r);
  }

  /**
   * Each part is read by its class key; a missing key leaves that field null, and a value of the
   * wrong type throws ClassCastException at its cast.
   */
  private static RealizerConfiguration createConfiguration(String aConfigurationName, Map aConfigurationMap)
  {
    final RealizerConfiguration newConfiguration = new RealizerConfiguration(aConfigurationName);

    newConfiguration.shapeConfig = (NodeShapeConfig) aConfigurationMap.get(NodeShapeConfig.class);
    newConfiguration.labelConfig = (NodeLabelConfig) aConfigurationMap.get(NodeLabelConfig.class);
    newConfiguration.portConfig = (NodePortConfig) aConfigurationMap.get(NodePortConfig.class);
    newConfiguration.styleConfig = (NodeStyleConfig) aConfigurationMap.get(NodeStyleConfig.class);
    newConfiguration.edgeConfig = (NodeEdgeConfig) aConfigurationMap.get(NodeEdgeConfig.class);
    newConfiguration.decorationConfig = (NodeDecorationConfig) aConfigurationMap.get(NodeDecorationConfig.class);
    newConfiguration.borderConfig = (NodeBorderConfig) aConfigurationMap.get(NodeBorderConfig.class);
    newConfiguration.fillConfig = (NodeFillConfig) aConfigurationMap.get(NodeFillConfig.class);
    newConfiguration.iconConfig = (NodeIconConfig) aConfigurationMap.get(NodeIconConfig.class);
    newConfiguration.textConfig = (NodeTextConfig) aConfigurationMap.get(NodeTextConfig.class);
    newConfiguration.groupConfig = (NodeGroupConfig) aConfigurationMap.get(NodeGroupConfig.class);
    newConfiguration.visualConfig = (NodeVisualConfig) aConfigurationMap.get(NodeVisualConfig.class);
    newConfiguration.selectionConfig = (NodeSelectionConfig) aConfigurationMap.get(NodeSelectionConfig.class);
    newConfiguration.proxyConfig = (NodeProxyConfig) aConfigurationMap.get(NodeProxyConfig.class);
    newConfiguration.markerConfig = (NodeMarkerConfig) aConfigurationMap.get(NodeMarkerConfig.class);
    newConfiguration.tooltipConfig = (NodeTooltipConfig) aConfigurationMap.get(NodeTooltipConfig.class);
    newConfiguration.userDataConfig = (NodeUserDataConfig) aConfigurationMap.get(NodeUserDataConfig.class);
    return newConfiguration;
  }
}
