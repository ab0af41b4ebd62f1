package y.graph;

/**
 * A node label. Text changes are told to the yx listeners of the node's graph.
 */
public class bt {
  private final mO realizer;
  private String text = "";

  bt(mO realizer) {
    this.realizer = realizer;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    String old = this.text;
    this.text = text;
    I4 graph = realizer.graph();
    if (graph != null) {
      graph.fire(new Dt(graph, this, "text", old, text));
    }
  }

  /** Returns the node whose label this is. */
  public y.p.Q m_28() {
    return realizer.node;
  }
}
