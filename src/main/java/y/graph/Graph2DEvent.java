package y.graph;

import java.beans.PropertyChangeEvent;

/**
 * A property change of an I4 graph: "text" from a label, or "realizer" from a node.
 */
public class Graph2DEvent extends PropertyChangeEvent {
  private final I4 graph;

  public Graph2DEvent(I4 graph, Object source, String propertyName, Object oldValue, Object newValue) {
    super(source, propertyName, oldValue, newValue);
    this.graph = graph;
  }

  /** Returns the graph. */
  public I4 getGraph() {
    return graph;
  }
}
