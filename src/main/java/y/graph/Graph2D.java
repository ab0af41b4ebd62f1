/*
 * Keeps a map from node to realizer beside the base graph U, and updates it as nodes are created,
 * added, removed and moved between graphs. Every node that goes through add ends up with a
 * realizer: either its own or a copy of the default. Realizer changes reach Graph2DListeners
 * through fire. NodeRealizer.setSelected reaches the selection listeners through
 * fireSelectionChanged. Both loops run over a snapshot of their listener list.
 */
package y.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import y.p.Q;
import y.p.U;
import y.p.Y;
import y.p.y_2;

/**
 * A graph whose nodes have realizers. Its Graph2DListeners are told when a label's text or a node's
 * realizer changes, its selection listeners when a realizer's selected state changes.
 */
public class Graph2D extends U {
  /**
   * Maps node to realizer. bind is the only place entries are put, so each realizer in here also
   * has its node field set to its key.
   */
  private final Map realizers = new HashMap();
  private final List realizerListeners = new ArrayList();
  private final List selectionListeners = new ArrayList();
  /**
   * Nodes created without a realizer get a copy of it.
   */
  private NodeRealizer defaultRealizer = new NodeRealizer();
  /**
   * The factory that creates the inner graphs of this graph's group nodes.
   */
  private HierarchyFactory factory = new HierarchyFactory();

  /** Creates a node with the given realizer. */
  public Q createNode(NodeRealizer realizer) {
    Q node = new Q(this);
    // The realizer is bound before add runs, so add finds it and does not replace it with a copy
    // of the default.
    bind(node, realizer);
    return add(node);
  }

  protected Q add(Q node) {
    // A node with no realizer yet gets a fresh copy of the default, so later edits to one node's
    // realizer leave the default and other nodes alone.
    if (getRealizer(node) == null) {
      bind(node, defaultRealizer.createCopy());
    }
    return super.add(node);
  }

  public void I(Q node) {
    super.I(node);
    // Drops the realizer entry too, so the map does not keep the removed node.
    realizers.remove(node);
  }

  /** Moved nodes bring their realizers along. */
  public void moveNodes(Y moved) {
    for (y_2 cur = moved.m_12(); cur.m_7(); cur.I()) {
      Q node = cur.m_9();
      // Takes the realizer out of the map of the Graph2D that node.m_5() returns and binds it
      // here. This runs before super.moveNodes, and the cast fails if m_5() is not a Graph2D.
      NodeRealizer realizer = (NodeRealizer) ((Graph2D) node.m_5()).realizers.remove(node);
      bind(node, realizer);
    }
    super.moveNodes(moved);
  }

  /** Returns the realizer of a node. */
  public NodeRealizer getRealizer(Q node) {
    return (NodeRealizer) realizers.get(node);
  }

  /** Replaces the realizer of a node and tells the Graph2DListeners. */
  public void setRealizer(Q node, NodeRealizer realizer) {
    NodeRealizer old = getRealizer(node);
    bind(node, realizer);
    fire(new Graph2DEvent(this, node, "realizer", old, realizer));
  }

  /** Returns the value the node is ordered by: its label text. */
  public String getLabelText(Q node) {
    return getRealizer(node).getLabelText();
  }

  /** Registers a Graph2DListener listener once. */
  public void addGraph2DListener(Graph2DListener listener) {
    // Adding the same listener again does nothing. addSelectionListener has no such check, so
    // adding a selection listener twice makes it called twice per change.
    if (!realizerListeners.contains(listener)) {
      realizerListeners.add(listener);
    }
  }

  /** Returns the Graph2DListeners. */
  public Iterator getGraph2DListeners() {
    return realizerListeners.iterator();
  }

  /** Registers a selection listener. */
  public void addSelectionListener(SelectionListener listener) {
    selectionListeners.add(listener);
  }

  /** Returns the selection listeners. */
  public Iterator getSelectionListeners() {
    return selectionListeners.iterator();
  }

  /** Returns the default realizer. */
  public NodeRealizer getDefaultNodeRealizer() {
    return defaultRealizer;
  }

  /** Sets the default realizer. */
  public void setDefaultNodeRealizer(NodeRealizer realizer) {
    defaultRealizer = realizer;
  }

  /** Returns the factory of inner graphs. */
  public HierarchyFactory getHierarchyFactory() {
    return factory;
  }

  /** Sets the factory of inner graphs. */
  public void setHierarchyFactory(HierarchyFactory factory) {
    this.factory = factory;
  }

  void fire(Graph2DEvent evt) {
    // Iterates over a copy, so a listener may add or remove listeners while it is being notified
    // without breaking the loop.
    for (Iterator it = new ArrayList(realizerListeners).iterator(); it.hasNext();) {
      ((Graph2DListener) it.next()).onGraph2DEvent(evt);
    }
  }

  void fireSelectionChanged(Q node) {
    for (Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext();) {
      ((SelectionListener) it.next()).selectionChanged(this, node);
    }
  }

  private void bind(Q node, NodeRealizer realizer) {
    realizers.put(node, realizer);
    realizer.bind(node);
  }
}
