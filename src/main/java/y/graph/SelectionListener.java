package y.graph;

/**
 * Listener for selection changes of the realizers of an I4 graph.
 */
public interface SelectionListener {
  void selectionChanged(I4 graph, y.p.Q node);
}
