/*
 * Holds the text shown for one node realizer and reports each text change as a "text" event,
 * carrying the old and new text, through the realizer's graph.
 */
package y.graph;

/**
 * A node label. Text changes are told to the Graph2DListeners of the node's graph.
 */
public class RealizerLabel {
  private final NodeRealizer realizer;
  private String text = "";

  RealizerLabel(NodeRealizer realizer) {
    this.realizer = realizer;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    String old = this.text;
    this.text = text;
    Graph2D graph = realizer.graph();
    // A realizer not yet in a graph stores the text without sending any event.
    if (graph != null) {
      graph.fire(new Graph2DEvent(graph, this, "text", old, text));
    }
  }

  /** Returns the node whose label this is. */
  public y.p.Q getNode() {
    return realizer.node;
  }
}
