/*
 * Every realizer holds a RealizerConfiguration: the shared registry's default for a new realizer,
 * its source's for a copy, or one that configureRealizer builds from named parts. After the field
 * is set, RealizerConfigRegistry.refreshRealizer is called with the realizer. refreshLayout and
 * refreshContent record the current size and label text in layoutWidth, layoutHeight and content.
 */
package y.graph;

import java.util.Map;

/**
 * A node realizer whose parts come from a realizer configuration. A new realizer uses the
 * default configuration.
 */
public class GenericNodeRealizer extends NodeRealizer
{
  /**
   * Created once when the class loads; getRegistry and the no-argument constructor both use this
   * instance.
   */
  private static final RealizerConfigRegistry registry = new RealizerConfigRegistry();

  RealizerConfiguration configuration;
  /**
   * The size the realizer was last laid out at and the text it last showed.
   */
  double layoutWidth, layoutHeight;
  String content;

  public GenericNodeRealizer()
  {
    configuration = registry.getDefaultConfiguration();
    RealizerConfigRegistry.refreshRealizer(this);
  }

  /**
   * Creates a realizer on a configuration of its own, built from the given parts and not
   * registered.
   */
  public GenericNodeRealizer(String configurationName, Map parts)
  {
    // The configuration is left to configureRealizer; unlike the other constructors, this one
    // makes no refreshRealizer call of its own.
    RealizerConfigRegistry.configureRealizer(this, configurationName, parts);
  }

  protected GenericNodeRealizer(GenericNodeRealizer src)
  {
    super(src);
    // The copy holds the same configuration object as its source and is then refreshed against it.
    configuration = src.configuration;
    RealizerConfigRegistry.refreshRealizer(this);
  }

  /**
   * Returns the one registry of realizer configurations.
   */
  public static RealizerConfigRegistry getRegistry()
  {
    return registry;
  }

  /**
   * Lays the realizer out at its current size.
   */
  public void refreshLayout()
  {
    // The size is read when this is called; later size changes leave layoutWidth and layoutHeight
    // as they were until the next call.
    layoutWidth = getWidth();
    layoutHeight = getHeight();
  }

  /**
   * Takes the label's current text as the content shown.
   */
  public void refreshContent()
  {
    content = getLabelText();
  }

  public NodeRealizer createCopy()
  {
    return new GenericNodeRealizer(this);
  }
}
