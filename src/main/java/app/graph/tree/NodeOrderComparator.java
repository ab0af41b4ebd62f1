package app.graph.tree;

import java.util.Comparator;

import y.graph.Graph2D;
import y.p.Q;

/**
 * Convenience class for re-ordering child model nodes.
 */
class NodeOrderComparator implements Comparator {

  /**
   * Compares the two model nodes.
   * The comparison is based on the values that the nodes' graphs
   * report for the respective nodes.
   */  
  public int compare(Object a, Object b) {
    final Q node1 = (Q) a;
    final Q node2 = (Q) b;       
    // Each node is valued by its own graph, so nodes of different graphs compare. A graph that is
    // not a Graph2D throws ClassCastException.
    Graph2D provider1 = (Graph2D) node1.m_5();
    Graph2D provider2 = (Graph2D) node2.m_5();        
    return provider1.getLabelText(node1).compareTo(provider2.getLabelText(node2));
  }
}
