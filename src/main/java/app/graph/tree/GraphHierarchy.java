/*
 * Keeps two inverse maps, each group Q to its inner U and each inner U back to its group, and
 * derives from them which Q is open, the parent of a U and tree paths that start at the root.
 * register is the only place that fills both maps and then tells the attached GraphTreeModel;
 * removeNode clears both. A lookup with an unknown key returns null, and every upward walk stops
 * there, at the root.
 */
package app.graph.tree;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import y.graph.Graph2D;
import y.graph.HierarchyFactory;
import y.p.Q;
import y.p.U;
import y.p.y_2;

/**
 * A nested graph: a root graph, and group nodes that each own an inner graph. Inner graphs and
 * group nodes are made by the factory of the graph they belong to.
 */
public class GraphHierarchy {
  private final U root;
  /**
   * innerGraphs and groupNodes stay inverse: register and removeNode always change both, so a
   * lookup in either direction agrees.
   */
  private final Map innerGraphs = new HashMap();
  private final Map groupNodes = new HashMap();
  /**
   * The tree model over this hierarchy, told about group state changes.
   */
  GraphTreeModel model;

  public GraphHierarchy(U root) {
    this.root = root;
  }

  public U rootGraph() {
    return root;
  }

  /** Returns the inner graph of a group node, or null for a plain node. */
  public U innerGraphOf(Q node) {
    return (U) innerGraphs.get(node);
  }

  /** Returns the group node that owns the graph, or null for the root graph. */
  public Q getGroupNode(U graph) {
    return (Q) groupNodes.get(graph);
  }

  /** A node is open, i.e. shows the nodes of an inner graph, if it is a group node. */
  public boolean isNodeOpen(Q node) {
    // Openness is only membership in innerGraphs, so a Q is open from register until removeNode,
    // and null is never open.
    return innerGraphs.containsKey(node);
  }

  /**
   * Creates a group node in the given graph: the graph's factory makes the inner graph, then the
   * node with the inner graph as its user data.
   */
  public Q createGroupNode(U graph) {
    HierarchyFactory factory = ((Graph2D) graph).getHierarchyFactory();
    U inner = factory.createGraph(graph);
    Q node = factory.createNode(graph, inner);
    // register fills both maps before it notifies the model, because groupStateChanged reads
    // isGroupNode and innerGraphOf for this very node.
    register(node, inner);
    return node;
  }

  /**
   * Makes a plain node a group node with a new inner graph, or a group node a plain node: the
   * nodes of its inner graph are removed first. Asked for the state it has, nothing changes.
   */
  public void setGroupNode(Q node, boolean group) {
    // Asking for the current state returns at once, so repeated calls fire no tree events.
    if (group == isNodeOpen(node)) {
      return;
    }
    if (group) {
      // The new inner graph comes from the hierarchy factory of the Graph2D returned by
      // node.m_5(), with that graph as argument, as in createGroupNode.
      register(node, ((Graph2D) node.m_5()).getHierarchyFactory().createGraph(node.m_5()));
    } else {
      U inner = innerGraphOf(node);
      for (y_2 cur = inner.m_21(); cur.m_7(); cur.I()) {
        inner.I(cur.m_9());
      }
      // removeNode clears both maps before the model is told, so groupStateChanged sees
      // isGroupNode false and takes its detach branch.
      removeNode(node);
      if (model != null) {
        model.groupStateChanged(node);
      }
    }
  }

  /**
   * With no model attached yet, only the maps change; a model built later mirrors the group when
   * it attaches.
   */
  private void register(Q node, U inner) {
    innerGraphs.put(node, inner);
    groupNodes.put(inner, node);
    if (model != null) {
      model.groupStateChanged(node);
    }
  }

  /** Drops a node from the hierarchy: a group node loses its inner graph. */
  public void removeNode(Q node) {
    // innerGraphs.remove returns the inner graph or null, and that value is removed from
    // groupNodes; for a plain Q neither removal finds anything.
    groupNodes.remove(innerGraphs.remove(node));
  }

  /** Returns the nearest graph that contains both graphs, or is one of them. */
  public U commonAncestor(U a, U b) {
    // Collects a and every U above it, then walks up from b and returns the first U in that set.
    // Example: for the inner graphs of two sibling groups in the root graph, a's set holds a and
    // the root, and b's walk passes b and then reaches the root, which is returned.
    Set ancestors = new HashSet();
    for (U g = a; g != null; g = parentGraph(g)) {
      ancestors.add(g);
    }
    for (U g = b; g != null; g = parentGraph(g)) {
      if (ancestors.contains(g)) {
        return g;
      }
    }
    return root;
  }

  /**
   * The parent is the U returned by m_5() of the graph's group node, or null for a U that no group
   * owns, which ends the walks in commonAncestor.
   */
  private U parentGraph(U graph) {
    Q group = getGroupNode(graph);
    return group == null ? null : group.m_5();
  }

  /**
   * Returns the tree path that lists the given node, or that shows the given graph (the root
   * graph, or a graph's group node); anything else is shown by the root.
   */
  public Object[] pathOf(Object element) {
    return pathOf(element, false);
  }

  /**
   * As pathOf(element), but with inclusive a node is taken as the tree node shown, so the path
   * ends with it.
   */
  public Object[] pathOf(Object element, boolean inclusive) {
    // Example: for beta in the group's inner graph, the non-inclusive call starts at the group
    // node of beta's m_5(), adds the group and stops at the root graph, giving [root, group]; the
    // inclusive call starts at beta and gives [root, group, beta]. Any other element, null
    // included, leaves node null and yields just [root].
    Q node = null;
    if (element instanceof Q) {
      node = inclusive ? (Q) element : getGroupNode(((Q) element).m_5());
    } else if (element instanceof U) {
      node = getGroupNode((U) element);
    }
    LinkedList path = new LinkedList();
    for (; node != null; node = getGroupNode(node.m_5())) {
      path.addFirst(node);
    }
    // The root graph is added last, at the front, because it has no group node for the loop to
    // reach.
    path.addFirst(root);
    return path.toArray();
  }
}
