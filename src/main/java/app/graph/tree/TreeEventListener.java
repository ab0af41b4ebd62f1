/*
 * Implementations are called by GraphTreeModel.fireTreeEvent in registration order and receive
 * every event, the batch markers of type 10 and 11 included.
 */
package app.graph.tree;

/**
 * Listener for the tree events of a GraphTreeModel.
 */
public interface TreeEventListener {
  public void onTreeEvent(TreeModelChange evt);
}
