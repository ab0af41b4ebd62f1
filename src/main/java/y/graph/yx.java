package y.graph;

/**
 * Listener for label text and realizer changes of an I4 graph.
 */
public interface yx {
  void onGraph2DEvent(Dt evt);
}
