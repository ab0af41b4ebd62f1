// Stand-in for the graph base library's type y.p.Q: a node of a graph.
package y.p;

public class Q {
  U graph;
  private final I record = new I();

  /** Creates a node of the given graph; the graph adds it. */
  public Q(U graph) {
    this.graph = graph;
  }

  /** Returns the graph the node belongs to, or null once it is removed. */
  public U m_5() {
    return graph;
  }

  /** Returns the node's grouping record. */
  public I O_3() {
    return record;
  }
}
