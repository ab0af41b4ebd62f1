/*
 * Turns the model's TreeModelChange events into Swing TreeModelEvents for owner.treeListeners.
 * Type 0 reports an insertion and type 1 a removal. Types 3 and 8 report a move as removals
 * followed by insertions, adding the descendants of open nodes. Types 2 and 4 report content
 * changes. Types 10 and 11 suspend and resume delivery. While suspended, each event is queued as a
 * PendingEvent. When delivery resumes to depth zero, a queue of more than one event collapses into
 * one structure-change event, and otherwise the queued event is replayed.
 */
package app.graph.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import y.p.Q;
import y.p.U;
import y.p.Y;
import y.p.y_2;

/**
 * A single instance serves one model, and its suspend counter and queue are shared by onTreeEvent
 * and addDescendantEvents.
 */
class TreeEventDispatcher implements TreeEventListener{
    
  /**
   * The model that the dispatcher is working on.
   */
  private final GraphTreeModel owner;
  
  /**
   * The number of times that event processing
   * is suspended because an update was requested.
   */  
  private int suspendDepth;
  
  /**
   * The unfired pending events.
   */
  private List pendingEvents;
      
  /**
   * Creates a new instance and binds it to the given model.
   */
  TreeEventDispatcher(GraphTreeModel model) {
    this.owner = model;
    // The queue is cleared only when a resume brings suspendDepth back to zero.
    this.pendingEvents = new ArrayList();
  }    
  
  public void onTreeEvent(TreeModelChange evt) {
    switch (evt.getType()) {
      case 0:
        Q node = (Q) evt.getNode();
        Object[] path = owner.adapter.pathOf(node);
        // The reported child index comes from insertIndexOf, the same source the move and
        // sorted-change branches use for insertions.
        int[] indices = new int[]{owner.insertIndexOf(node)};
        Object[] children = new Object[]{node};
        TreeModelEvent modelEvent = new TreeModelEvent(this, path, indices, children);
        if(suspendDepth == 0) {
          fireNodesInserted(modelEvent);
        } else {
          // Each tag matches the fire method used in the unsuspended branch: 1 pairs with
          // fireNodesInserted, 0 with fireNodesRemoved, and 2 with fireNodesChanged.
          pendingEvents.add(new PendingEvent(modelEvent, (byte) 1));
        }
      break;
      case 1:
        node = (Q) evt.getNode();
        path = owner.adapter.pathOf(node);
        children = new Object[]{node};
        indices = new int[]{owner.removeIndexOf(node)};
        // The removal index is read before the node's entry leaves modelIndices.
        owner.modelIndices.remove(node);
        modelEvent = new TreeModelEvent(this, path, indices, children);
        if(suspendDepth == 0) {
          fireNodesRemoved(modelEvent);
        } else {
          pendingEvents.add(new PendingEvent(modelEvent, (byte) 0));
        }
      break;
      //nodes moved between groups: remove them from the old parent and reinsert them
      case 3:
      case 8:
        Y nodes = (Y) evt.getNode();
        // Every removal in this loop shares one path, built from the graph carried by the event.
        path = owner.adapter.pathOf(evt.getGraph(), true);
        for(y_2 cur=nodes.m_12();cur.m_7();cur.I()) {
          node = cur.m_9();
          // The cached index is invalidated before removeIndexOf reads the position being vacated.
          owner.invalidateIndex(node);
          indices = new int[]{owner.removeIndexOf(node)};
          children = new Object[]{node};
          modelEvent = new TreeModelEvent(this, path, indices, children);
          if(suspendDepth == 0) {
            fireNodesRemoved(modelEvent);
          } else {
            pendingEvents.add(new PendingEvent(modelEvent, (byte) 0));
          }
        }
        //reinsert the nodes below their new parent
        path = owner.adapter.pathOf(nodes.p_3());
        for(y_2 cur=nodes.m_12();cur.m_7();cur.I()) {
          node = cur.m_9();
          indices = new int[]{owner.insertIndexOf(node)};
          children = new Object[]{node};
          modelEvent = new TreeModelEvent(this, path, indices, children);
          if(suspendDepth == 0) {
            fireNodesInserted(modelEvent);
            // Immediate insertions refresh state each time, while deferred ones are refreshed once
            // after the queue is handled on resume.
            owner.refreshState();
          } else {
            pendingEvents.add(new PendingEvent(modelEvent, (byte) 1));
          }
          //finally notify about the descendants of the newly inserted node
          if(owner.adapter.isNodeOpen(node)) {
            addDescendantEvents(node);
          }
        }
      break;
      case 4:
        //only sorted models need to reorder the node
        if(!owner.bucketSort) {
          break;
        }
      case 2:
        // An unsorted model keeps the node at its index, so a change event is enough. A sorted
        // model may need a new position, so the node is removed at its old index and inserted at
        // the index insertIndexOf now gives.
        if(!owner.bucketSort) {
          node = (Q) evt.getNode();
          path = owner.adapter.pathOf(node);
          indices = new int[]{owner.getModelIndex(node)};
          children = new Object[]{node};
          modelEvent = new TreeModelEvent(this, path, indices, children);
          if(suspendDepth == 0) {
            fireNodesChanged(modelEvent);
          } else {
            pendingEvents.add(new PendingEvent(modelEvent, (byte) 2));
          }
        } else {
          node = (Q) evt.getNode();
          path = owner.adapter.pathOf(node);
          // Invalidating first makes removeIndexOf and insertIndexOf work from fresh data after a
          // label change.
          owner.invalidateIndex(node);
          indices = new int[]{owner.removeIndexOf(node)};
          children = new Object[]{node};
          modelEvent = new TreeModelEvent(this, path, indices, children);
          if(suspendDepth == 0) {
            fireNodesRemoved(modelEvent);
          } else {
            pendingEvents.add(new PendingEvent(modelEvent, (byte) 0));
          }
          indices = new int[]{owner.insertIndexOf(node)};
          children = new Object[]{node};
          modelEvent = new TreeModelEvent(this, path, indices, children);
          if(suspendDepth == 0) {
            fireNodesInserted(modelEvent);
            owner.refreshState();
          } else {
            pendingEvents.add(new PendingEvent(modelEvent, (byte) 1));
          }          
        }
      break;      
      case 10:
        // Suspensions nest: two type 10 events need two type 11 events before anything is
        // delivered.
        ++suspendDepth;
      break;
      case 11:
        --suspendDepth;
        // Only the resume that reaches zero flushes, so inner resumes leave the queue untouched.
        if(suspendDepth==0){
          owner.flushPending();
          //check whether we should notify about changed tree structure
          if(pendingEvents.size()>1) {
            // Above 500 queued events, the whole tree is reported changed from the root without
            // searching for a narrower path.
            if(pendingEvents.size()> 500) {
              fireStructureChanged(new TreeModelEvent(this, new Object[]{owner.getRoot()}));
            } else {
              U common = null;
              // Graphs of the queued events' last path components are merged pairwise with
              // commonAncestor, and a node whose graph is null is skipped. Any component that is
              // not a node widens the result to rootGraph and ends the loop. For example, nodes in
              // graphs G1 and G2 give commonAncestor(G1, G2).
              for (int i=0,n=pendingEvents.size(); i<n; i++) {
                final Object lpc = ((PendingEvent)pendingEvents.get(i)).event.getTreePath().getLastPathComponent();
                if (lpc instanceof Q){
                  U cur = ((Q) lpc).m_5();
                  if (common == null){
                    common = cur;
                  } else if (cur != null){
                    common = owner.adapter.commonAncestor(common,cur);
                  }
                } else {
                  common = owner.adapter.rootGraph();
                  break;
                }
              }
              // The result stays null only if no node supplied a graph, and then the root is used.
              if(common != null) {
                Object[] commonPath = owner.adapter.pathOf(common);
                TreePath treePath = new TreePath(commonPath);
                fireStructureChanged(new TreeModelEvent(this, treePath));
              } else {
                fireStructureChanged(new TreeModelEvent(this, new Object[]{owner.getRoot()}));
              }
            }
          } else {
            //run through all pending events
            for(int i=0, n=pendingEvents.size();i<n;i++) {
              PendingEvent evntEntry = (PendingEvent) pendingEvents.get(i);
              evntEntry.fire(owner.treeListeners);
            }
          }
          // The queue is emptied and state refreshed whether events were collapsed or replayed.
          pendingEvents.clear();
          owner.refreshState();
        }
      break;
    }      
  }
  
  /**
   * Fires insertion events for all nodes of the inner graph of the given node,
   * recursing into nodes that are open themselves.
   */
  private void addDescendantEvents(Q node) {
    // Children are indexed with getModelIndex, and recursion goes as deep as the nesting of open
    // nodes.
    U graph = owner.adapter.innerGraphOf(node);
    Object[] path = owner.adapter.pathOf(graph);
    int[] indices = new int[1];
    Object[] children = new Object[1];
    for(y_2 cur = graph.m_21();cur.m_7();cur.I()) {
      Q kid = cur.m_9();
      indices[0] = owner.getModelIndex(kid);
      children[0] = kid;
      TreeModelEvent modelEvent = new TreeModelEvent(this, path, indices, children);
      if(suspendDepth == 0) {
        fireNodesInserted(modelEvent);
      } else {
        pendingEvents.add(new PendingEvent(modelEvent, (byte) 1));
      }         
      //finally notify about the descendants of the newly inserted node
      if(owner.adapter.isNodeOpen(kid)) {
        addDescendantEvents(kid);
      }
    }
  }    
  
  /**
   * Notifies the registered listeners about nodes being inserted.
   */
  private void fireNodesInserted(TreeModelEvent e) {
    // A null or empty listener list fires nothing. Listeners are copied to an array first, so
    // changes to the list during notification do not affect the current round.
    if (owner.treeListeners != null && ! owner.treeListeners.isEmpty()) {
      TreeModelListener[] modelListeners = new TreeModelListener[owner.treeListeners.size()];
      owner.treeListeners.toArray(modelListeners);    
      for (int i=0; i<modelListeners.length; ++i) {
        modelListeners[i].treeNodesInserted(e);
      }    
    }                  
  }       
  
  /**
   * Notifies the registered listeners about nodes being changed.
   */
  private void fireNodesChanged(TreeModelEvent e) {
    if (owner.treeListeners != null && ! owner.treeListeners.isEmpty()) {
      TreeModelListener[] modelListeners = new TreeModelListener[owner.treeListeners.size()];
      owner.treeListeners.toArray(modelListeners);    
      for (int i=0; i<modelListeners.length; ++i) {
        modelListeners[i].treeNodesChanged(e);
      }    
    }                  
  }
  
  /**
   * Notifies the registered listeners that the tree structure
   * has changed.
   */
  private void fireStructureChanged(TreeModelEvent e) {
    if (owner.treeListeners != null && ! owner.treeListeners.isEmpty()) {
      TreeModelListener[] modelListeners = new TreeModelListener[owner.treeListeners.size()];
      owner.treeListeners.toArray(modelListeners);
      for (int i=0; i<modelListeners.length; ++i) {
        modelListeners[i].treeStructureChanged(e);
      }
    }
  }    
  
  /**
   * Notifies the registered listeners about nodes being removed.
   */
  private void fireNodesRemoved(TreeModelEvent e) {
    if (owner.treeListeners != null && ! owner.treeListeners.isEmpty()) {
      TreeModelListener[] modelListeners = new TreeModelListener[owner.treeListeners.size()];
      owner.treeListeners.toArray(modelListeners);    
      for (int i=0; i<modelListeners.length; ++i) {
        modelListeners[i].treeNodesRemoved(e);
      }    
    }              
  }   
}
