/*
 * Callback that receives the graph and the node whose selection changed.
 */
package y.graph;

/**
 * Listener for selection changes of the realizers of a Graph2D.
 */
public interface SelectionListener {
  void selectionChanged(Graph2D graph, y.p.Q node);
}
