// Stand-in for the graph base library's type y.p.U: a graph that holds its nodes in order, can
// group them, moves nodes in from other graphs and tells its K listeners about every change.
package y.p;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class U {
  private final List nodes = new ArrayList();
  private final List listeners = new ArrayList();

  /** Creates a node at the end of this graph. */
  public Q p_3() {
    return add(new Q(this));
  }

  /** Adds a node created for this graph and tells the listeners (code 0). */
  protected Q add(Q node) {
    nodes.add(node);
    fire(0, node);
    return node;
  }

  /** Removes a node: code 2 before, code 3 after. */
  public void I(Q node) {
    fire(2, node);
    m_39(node, null);
    nodes.remove(node);
    node.graph = null;
    fire(3, node);
  }

  /** Moves the nodes from their graphs to the end of this one: code 11 with the moved nodes, in a batch. */
  public void moveNodes(Y moved) {
    fire(12, null);
    for (y_2 cur = moved.m_12(); cur.m_7(); cur.I()) {
      Q node = cur.m_9();
      node.graph.nodes.remove(node);
      nodes.add(node);
      node.graph = this;
    }
    fire(11, moved);
    fire(13, null);
  }

  /** Opens a batch of changes (code 12). */
  public void firePreEvent() {
    fire(12, null);
  }

  /** Closes a batch of changes (code 13). */
  public void firePostEvent() {
    fire(13, null);
  }

  /** Makes the node the last child of the given parent node, or of no node. */
  public void m_39(Q node, Q parent) {
    I record = node.O_3();
    if (record.parent != null) {
      record.parent.O_3().children.remove(node);
    }
    record.parent = parent;
    if (parent != null) {
      parent.O_3().children.add(node);
    }
  }

  /** Returns a cursor over the nodes. */
  public y_2 m_21() {
    return new y_2(nodes);
  }

  /** Registers a listener once. */
  public void y(K listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /** Returns the listeners. */
  public Iterator p_4() {
    return listeners.iterator();
  }

  private void fire(int code, Object data) {
    p evt = new p(code, data, this);
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((K) it.next()).onGraphEvent(evt);
    }
  }
}
