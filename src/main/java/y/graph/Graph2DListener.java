package y.graph;

/**
 * Listener for label text and realizer changes of an I4 graph.
 */
public interface Graph2DListener {
  void onGraph2DEvent(Graph2DEvent evt);
}
