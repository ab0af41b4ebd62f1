/*
 * Builds Graph2D instances that carry this factory, so their inner graphs are made by the same
 * factory.
 */
package y.graph;

import y.p.U;

/**
 * A graph factory: it creates the graphs of a hierarchy and their nodes.
 */
public class HierarchyFactory {
  /**
   * Creates a graph for the given instance (a parent graph, or any other object). The graph
   * creates its own inner graphs through this factory.
   */
  public U createGraph(Object instance) {
    Graph2D graph = new Graph2D();
    graph.setHierarchyFactory(this);
    return graph;
  }

  /** Creates a node of the given graph for the given user data. */
  public y.p.Q createNode(U graph, Object userData) {
    // userData is ignored; the node is whatever the graph's p_3 returns.
    return graph.p_3();
  }
}
