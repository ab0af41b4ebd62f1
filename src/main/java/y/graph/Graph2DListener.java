/*
 * Called once per registered listener for each Graph2D.fire.
 */
package y.graph;

/**
 * Listener for label text and realizer changes of a Graph2D.
 */
public interface Graph2DListener {
  void onGraph2DEvent(Graph2DEvent evt);
}
