package y.graph;

import y.p.U;

/**
 * A graph factory: it creates the graphs of a hierarchy and their nodes.
 */
public class Ik {
  public Ik() {
  }

  /**
   * Creates a graph for the given instance (a parent graph, or any other object). The graph
   * creates its own inner graphs through this factory.
   */
  public U m(Object instance) {
    I4 graph = new I4();
    graph.m(this);
    return graph;
  }

  /** Creates a node of the given graph for the given user data. */
  public y.p.Q m(U graph, Object userData) {
    return graph.p_3();
  }
}
