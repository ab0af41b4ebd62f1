/*
 * An immutable record of the type, graph and node of one change, built by GraphTreeModel and
 * passed to its TreeEventListeners.
 */
package app.graph.tree;

import java.util.EventObject;

/**
 * A tree event of a GraphTreeModel: 0 inserted, 1 removed, 2 changed, 3 and 8 moved (the node is
 * then a list of nodes), 4 group state changed, 6 group state change announced, 10/11 suspend
 * and resume tree updates.
 */
public class TreeModelChange extends EventObject {
  private final int type;
  private final Object graph;
  private final Object node;

  /**
   * graph and node may be null, as in the type 10 and type 11 markers that flushPending fires.
   */
  public TreeModelChange(GraphTreeModel source, int type, Object graph, Object node) {
    super(source);
    this.type = type;
    this.graph = graph;
    this.node = node;
  }

  public int getType() {
    return type;
  }

  /** Returns the graph the event concerns. */
  public Object getGraph() {
    return graph;
  }

  /** Returns the node, or the list of nodes, the event concerns. */
  public Object getNode() {
    return node;
  }
}
