package app.graph.tree;

import java.util.Comparator;

import y.graph.I4;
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
    // not an I4 throws ClassCastException.
    I4 provider1 = (I4) node1.m_5();
    I4 provider2 = (I4) node2.m_5();        
    return provider1.m_53(node1).compareTo(provider2.m_53(node2));
  }
}
