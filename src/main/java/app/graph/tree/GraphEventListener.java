package app.graph.tree;

import y.p.I;
import y.p.K;
import y.p.Q;
import y.p.U;
import y.p.Y;
import y.p.p;
import y.p.y_2;

/**
 * Listens for events that the underlying model is concerned with.
 * In more detail it translates low-level Graph
 * specific events into a more general and model suitable representation.
 */
class GraphEventListener implements K {
  /**
   * The corresponding tree model that is to be notified
   * about tree events.
   */
  private final GraphTreeModel owner;

  /**
   * Creates a new instance and binds it to the given tree model.
   */
  GraphEventListener(GraphTreeModel owner) {
    this.owner = owner;
  }

  /**
   * Translates a low-level event to a model event and notifies the registered listeners.
   *
   * @param evt the graph event
   */
  public void onGraphEvent(p evt) {
    // Types 12 and 13 bracket a batch of graph changes. They become tree events 10 and 11 so the
    // dispatcher can queue the updates in between and merge them.
    switch (evt.m()) {
      case 12:
        //suspend tree updates
        owner.fireTreeEvent(new TreeModelChange(owner, 10, null, null));
      break;
      case 13:
        //resume tree updates
        owner.fireTreeEvent(new TreeModelChange(owner, 11, null, null));
      break;
      //nodes were moved to another graph
      case 11:
        Y morphedSubtree = (Y) evt.m_4();
        // An empty moved subtree produces no tree event at all.
        if (morphedSubtree.size() > 0) {
          // The source graph is taken from this single node, so all moved nodes are expected to
          // share one source graph.
          Q node = morphedSubtree.p_3();
          U sourceGraph = node.m_5();
          U targetGraph = evt.m_5();
          Q sourceGroupNode = owner.getGroupNode(sourceGraph);
          Q targetGroupNode = owner.getGroupNode(targetGraph);
          //check whether upwards or downwards reparenting
          if (owner.isAncestor(targetGroupNode, sourceGroupNode)) {
            // In this branch the mirrors go below the source group's mirror and keep their own
            // open state. Groups are not forced open here, unlike the other branch.
            Q oldParentMirror = owner.mirrorOf(sourceGroupNode);
            Y nodesToSync = owner.childrenOf(morphedSubtree);
            for (y_2 cur = nodesToSync.m_12(); cur.m_7(); cur.I()) {
              Q curr = cur.m_9();
              Q mirror = owner.mirrorOf(curr);
              I userData = mirror.O_3();
              owner.syncNode(mirror, oldParentMirror, userData, owner.isNodeOpen(curr));
            }
            //notify listeners
            owner.fireTreeEvent(new TreeModelChange(owner,
                    3,
                    owner.groupOf(owner.graphOf(oldParentMirror)),
                    nodesToSync));
          } else {
            // Here the new parent is the mirror of the target group's parent node, not of the
            // target group itself.
            Q parentNode = owner.getParentNode(targetGroupNode);
            Q parentMirror = owner.mirrorOf(parentNode);

            Y nodesToSync = owner.childrenOf(morphedSubtree);
            for (y_2 cur = nodesToSync.m_12(); cur.m_7(); cur.I()) {
              Q curr = cur.m_9();
              Q mirror = owner.mirrorOf(curr);
              I userData = mirror.O_3();
              //insert as open if either the corresponding 
              //node is open or if it is a group
              owner.syncNode(mirror, parentMirror, userData, owner.isNodeOpen(curr) || owner.isGroupNode(curr));
            }
            //notify listeners
            owner.fireTreeEvent(new TreeModelChange(owner,
                    3,
                    targetGraph,
                    nodesToSync));
          }
        }
      break;
      case 2:
        // Order matters: group children first, then the group, then the move out of a parent
        // group. Only after that come the removal from the graph's group and the event.
        Q oldNode = (Q) evt.m_4();
        //check for group first and remove the group children
        if (owner.isGroupNode(oldNode)) {
          owner.removeGroupChildren(new Y(owner.getGroupChildren(oldNode)));
          //and finally the group itself
          owner.detachNode(oldNode);
        }
        //check whether we are currently removing a node from a group
        Q parentGroup = owner.getParentNode(oldNode);
        if (owner.isGroupNode(parentGroup)) {
          owner.moveNodes(new Y(oldNode), owner.getGroupNode(evt.m_5()));
        }
        owner.groupOf(evt.m_5()).removeNode((Q) evt.m_4());
        //notify listener about node removal
        owner.fireTreeEvent(new TreeModelChange(owner,
                                                1,
                                                evt.m_5(),
                                                evt.m_4()));
      break;
      case 3:
        //update our internal mirror and node map
        final Q node = (Q) evt.m_4();
        Q nodeMirror = (Q) owner.mirrors.get(node);
        owner.nodeSet.I(nodeMirror);
        owner.mirrors.remove(node);
      break;
      case 0:
      case 6:
        // Types 0 and 6 are handled alike. The mirror is registered in both directions before it
        // is attached and before listeners are notified, so both lookups already work when the
        // event arrives.
        Q newNode = (Q) evt.m_4();
        U graph = evt.m_5();
        //the mirror of the graph's group node becomes the parent in the tree mirror
        Q groupNode = (Q) owner.nodeMirrorMap.get(graph);
        //construct a unique mirror for a just created node and keep separately
        Q mirror = owner.nodeSet.p_3();
        owner.mirrors.put(newNode, mirror);
        //we also remember what node a mirror is the copy of
        owner.mirrorMapper.m(mirror, newNode);
        owner.nodeSet.m_39(mirror, groupNode);
        //notify listeners about new model element
        owner.fireTreeEvent(new TreeModelChange(owner,
                                                0,
                                                evt.m_5(),
                                                evt.m_4()));
      break;
    }
  }
}
