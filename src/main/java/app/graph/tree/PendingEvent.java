/*
 * Pairs a TreeModelEvent with a kind byte, so that a queued change can later be delivered to each
 * TreeModelListener through the matching method.
 */
package app.graph.tree;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event queued while tree updates are suspended, with the notification it gets:
 * 0 nodes removed, 1 nodes inserted, 2 nodes changed.
 */
class PendingEvent {
  final TreeModelEvent event;
  private final byte kind;

  PendingEvent(TreeModelEvent event, byte kind) {
    this.event = event;
    this.kind = kind;
  }

  void fire(List listeners) {
    // The list is copied into an array first, so listeners added or removed during delivery leave
    // this pass unchanged; any kind other than 0 or 1 is delivered as nodes changed.
    TreeModelListener[] modelListeners = new TreeModelListener[listeners.size()];
    listeners.toArray(modelListeners);
    for (int i = 0; i < modelListeners.length; ++i) {
      if (kind == 0) {
        modelListeners[i].treeNodesRemoved(event);
      } else if (kind == 1) {
        modelListeners[i].treeNodesInserted(event);
      } else {
        modelListeners[i].treeNodesChanged(event);
      }
    }
  }
}
