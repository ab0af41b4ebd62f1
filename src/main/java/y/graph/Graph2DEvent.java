/*
 * Adds the Graph2D to a standard property change event, because the event's source is the node or
 * label that changed, not the graph.
 */
package y.graph;

import java.beans.PropertyChangeEvent;

/**
 * A property change of a Graph2D: "text" from a label, or "realizer" from a node.
 */
public class Graph2DEvent extends PropertyChangeEvent {
  private final Graph2D graph;

  public Graph2DEvent(Graph2D graph, Object source, String propertyName, Object oldValue,
      Object newValue) {
    super(source, propertyName, oldValue, newValue);
    this.graph = graph;
  }

  /** Returns the graph. */
  public Graph2D getGraph() {
    return graph;
  }
}
