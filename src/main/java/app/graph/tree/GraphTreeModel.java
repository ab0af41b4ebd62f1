/*
 * Gives every tree node a mirror Q in nodeSet, created by attach, and answers the TreeModel
 * queries only from those mirrors through mirrorMapper and mirrors, so the tree sees the structure
 * as last synced. Group changes arrive from GraphHierarchy through groupStateChanged; they and the
 * other updates leave as TreeModelChange events through fireTreeEvent, whose first listener is a
 * TreeEventDispatcher. Types 10 and 11 nest as batches, and inside a batch a group change defers
 * its type 4 event to flushPending. Sibling indices are cached in modelIndices and checked before
 * use, and a sorted model reorders the children with NodeOrderComparator before it hands out an
 * insertion index.
 */
package app.graph.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import y.b.v;
import y.graph.Graph2D;
import y.p.I;
import y.p.Q;
import y.p.U;
import y.p.Y;
import y.p.y_2;

/**
 * A Swing tree model of a graph hierarchy: the root stands for the root graph and the children of
 * a group node are the nodes of its inner graph. The model answers from its mirror forest, the
 * tree as listeners last saw it; graph events keep the forest in step and become tree events.
 */
public class GraphTreeModel implements TreeModel {
  /**
   * The model that shows each graph.
   */
  private static final Map models = new HashMap();

  /**
   * All lookups of group state, inner graphs and the root graph go through this hierarchy.
   */
  final GraphHierarchy adapter;
  /**
   * The mirror forest: one mirror node per tree node, grouped as the tree is.
   */
  final U nodeSet = new U();
  /**
   * Maps each graph node to its mirror.
   */
  final Map mirrors = new HashMap();
  /**
   * Maps each mirror to the tree node it stands for.
   */
  final v mirrorMapper = new v();
  /**
   * Maps each graph to the mirror its nodes are placed under.
   */
  final Map nodeMirrorMap = new HashMap();
  /**
   * Caches the index of each node among its siblings.
   */
  final Map modelIndices = new HashMap();
  /**
   * Swing's own listeners; setBucketSort iterates a copy, so a listener may remove itself while it
   * is being notified.
   */
  final List treeListeners = new ArrayList();
  /**
   * Maps a tree value that Swing hands back (edited or dragged) to the graph node it shows; the
   * tree's values are the graph nodes themselves.
   */
  final v nodeMapper = new IdentityLookup();
  /**
   * Whether siblings are ordered by NodeOrderComparator.
   */
  boolean bucketSort;
  /**
   * Called in registration order, with the TreeEventDispatcher added by the constructor first.
   */
  private final List treeEventListeners = new ArrayList();
  /**
   * Nodes whose group state changed inside a batch; they get their type 4 event when it ends.
   */
  private final Set suspendedNodes = new HashSet();
  /**
   * Nesting depth of the type 10 and type 11 events seen by fireTreeEvent; while it is above zero,
   * a group change queues its node in suspendedNodes.
   */
  private int batchDepth;
  /**
   * Stands for the root graph: mirrorOf(null) returns it, and childMirrors falls back to it for
   * any parent that is not a Q.
   */
  private final Q rootMirror;
  /**
   * One listener instance is registered on every graph that attach visits.
   */
  private final GraphEventListener graphListener = new GraphEventListener(this);
  private final RealizerChangeListener realizerListener = new RealizerChangeListener();

  public GraphTreeModel(GraphHierarchy hierarchy) {
    adapter = hierarchy;
    // Set before anything else, so group changes made later through the hierarchy reach
    // groupStateChanged; a hierarchy tells only the last model built on it.
    hierarchy.model = this;
    // The root mirror is created and mapped to the root graph before attach runs, since attach
    // places the top-level mirrors under it.
    rootMirror = nodeSet.p_3();
    mirrorMapper.m(rootMirror, hierarchy.rootGraph());
    addTreeEventListener(new TreeEventDispatcher(this));
    attach(rootMirror, hierarchy.rootGraph());
  }

  /**
   * Starts listening to the graph and mirrors its nodes, inner graphs included, under the mirror.
   */
  private void attach(Q mirror, U graph) {
    // Registering the graph in the static models map lets forGraph and groupOf find this model
    // from any attached graph.
    models.put(graph, this);
    nodeMirrorMap.put(graph, mirror);
    graph.y(graphListener);
    if (graph instanceof Graph2D) {
      ((Graph2D) graph).addGraph2DListener(realizerListener);
    }
    // Each Q gets a fresh mirror, mapped in both directions and passed to m_39 with the parent's
    // mirror; a group recurses with its own mirror as parent, so one call mirrors a whole nested
    // hierarchy depth first.
    for (y_2 cur = graph.m_21(); cur.m_7(); cur.I()) {
      Q node = cur.m_9();
      Q nodeMirror = nodeSet.p_3();
      mirrors.put(node, nodeMirror);
      mirrorMapper.m(nodeMirror, node);
      nodeSet.m_39(nodeMirror, mirror);
      if (isGroupNode(node)) {
        attach(nodeMirror, adapter.innerGraphOf(node));
      }
    }
  }

  /** Returns the model that shows the graph, or null. */
  public static GraphTreeModel forGraph(U graph) {
    return (GraphTreeModel) models.get(graph);
  }

  public void addTreeEventListener(TreeEventListener listener) {
    treeEventListeners.add(listener);
  }

  void fireTreeEvent(TreeModelChange evt) {
    // The depth changes before the listeners run, so during a type 10 event it already counts the
    // new batch, and during type 11 it is already lowered.
    if (evt.getType() == 10) {
      batchDepth++;
    } else if (evt.getType() == 11) {
      batchDepth--;
    }
    // Listeners are called on a copy of the list, so one may add or remove listeners while it is
    // being notified.
    for (Iterator it = new ArrayList(treeEventListeners).iterator(); it.hasNext();) {
      ((TreeEventListener) it.next()).onTreeEvent(evt);
    }
  }

  /**
   * Called by the hierarchy after a node became a group or a plain node: type 6 announces it,
   * type 4 follows at once or, inside a batch, when the batch ends.
   */
  void groupStateChanged(Q node) {
    // The mirror structure changes before any event fires, so listeners of the type 6 event
    // already see it. Example: at batch depth 1 the node is queued and only type 6 fires; its type
    // 4 waits for flushPending.
    if (isGroupNode(node)) {
      attach(mirrorOf(node), adapter.innerGraphOf(node));
    } else {
      detachNode(node);
    }
    if (batchDepth > 0) {
      suspendedNodes.add(node);
    }
    fireTreeEvent(new TreeModelChange(this, 6, node.m_5(), node));
    if (batchDepth == 0) {
      fireTreeEvent(new TreeModelChange(this, 4, node.m_5(), node));
    }
  }

  /**
   * Fires the type 4 events of the batch that ends, inside a batch of their own: they are queued
   * behind the batch's events and released with them.
   */
  void flushPending() {
    if (suspendedNodes.isEmpty()) {
      return;
    }
    // The set is copied and cleared before firing; the wrapping type 10 raises batchDepth, so a
    // group change made by a listener meanwhile is queued in the cleared set rather than fired at
    // once.
    Object[] nodes = suspendedNodes.toArray();
    suspendedNodes.clear();
    fireTreeEvent(new TreeModelChange(this, 10, null, null));
    for (int i = 0; i < nodes.length; i++) {
      fireTreeEvent(new TreeModelChange(this, 4, ((Q) nodes[i]).m_5(), nodes[i]));
    }
    fireTreeEvent(new TreeModelChange(this, 11, null, null));
  }

  boolean isNodeSuspended(Q node) {
    return suspendedNodes.contains(node);
  }

  /** Orders siblings by NodeOrderComparator, or by creation, and tells the listeners. */
  public void setBucketSort(boolean bucketSort) {
    // refreshState empties the index cache and, when sorting, reorders every child list before the
    // listeners are told that the whole tree below the root changed.
    this.bucketSort = bucketSort;
    refreshState();
    TreeModelEvent evt = new TreeModelEvent(this, new Object[] {getRoot()});
    for (Iterator it = new ArrayList(treeListeners).iterator(); it.hasNext();) {
      ((TreeModelListener) it.next()).treeStructureChanged(evt);
    }
  }

  Q getGroupNode(U graph) {
    return adapter.getGroupNode(graph);
  }

  /** Returns the group node that owns the node's graph, or null. */
  Q getParentNode(Q node) {
    return getGroupNode(node.m_5());
  }

  /** A group node is one that is open, i.e. owns an inner graph; null (the root) is none. */
  boolean isGroupNode(Q node) {
    return isNodeOpen(node);
  }

  boolean isNodeOpen(Q node) {
    return adapter.isNodeOpen(node);
  }

  /** Returns whether a is b or one of its ancestors; null stands for the root. */
  boolean isAncestor(Q a, Q b) {
    // Walks up from b through the group nodes and returns true on meeting a; if the walk ends
    // without it, true still results when a is null, since every node lies below the root.
    // Example: isAncestor(group, beta) passes beta, then group, and returns true; isAncestor(beta,
    // group) passes group, then null, and returns false.
    for (Q node = b; node != null; node = getParentNode(node)) {
      if (node == a) {
        return true;
      }
    }
    return a == null;
  }

  /** Returns the mirror of the node; null stands for the root. */
  Q mirrorOf(Q node) {
    // A Q that has no mirror yields null.
    return node == null ? rootMirror : (Q) mirrors.get(node);
  }

  /** Returns the graph whose nodes are shown under the mirror. */
  U graphOf(Q mirror) {
    Object node = mirrorMapper.get(mirror);
    // The root mirror maps to the root graph, which is returned itself; a node mirror maps to its
    // Q, whose inner graph is returned, or null for a plain node.
    return node instanceof Q ? adapter.innerGraphOf((Q) node) : (U) node;
  }

  /** Returns the hierarchy the graph belongs to. */
  GraphHierarchy groupOf(U graph) {
    // Goes through the static models map, so for a graph attached to no model forGraph returns
    // null and this call throws NullPointerException.
    return forGraph(graph).adapter;
  }

  /** Returns those of the nodes that the tree shows. */
  Y childrenOf(Y nodes) {
    Y shown = new Y();
    for (y_2 cur = nodes.m_12(); cur.m_7(); cur.I()) {
      // Only nodes that have a mirror are kept, so nodes not yet attached or already removed drop
      // out; order follows the input.
      if (mirrors.containsKey(cur.m_9())) {
        shown.add(cur.m_9());
      }
    }
    return shown;
  }

  /**
   * Places the mirror under the parent mirror, unless its grouping record has it there already.
   * A mirror keeps its children, so the content of an open node moves along with it.
   */
  void syncNode(Q mirror, Q parentMirror, I userData, boolean open) {
    if (userData.parent != parentMirror) {
      nodeSet.m_39(mirror, parentMirror);
    }
  }

  /** Moves the mirrors of the nodes under the group's and fires a type 8 event for those moved. */
  void moveNodes(Y nodes, Q group) {
    // Each node's current parent is read from the O_3() record of its mirror; nodes already under
    // the target are skipped, so a move to where a node already is fires nothing. The event's
    // graph value comes from the old parent of the last node moved.
    Q target = mirrorOf(group);
    Y moved = new Y();
    Object from = null;
    for (y_2 cur = nodes.m_12(); cur.m_7(); cur.I()) {
      I record = mirrorOf(cur.m_9()).O_3();
      if (record.parent != target) {
        from = mirrorMapper.get(record.parent);
        nodeSet.m_39(mirrorOf(cur.m_9()), target);
        moved.add(cur.m_9());
      }
    }
    if (!moved.isEmpty()) {
      fireTreeEvent(new TreeModelChange(this, 8, from, moved));
    }
  }

  /** Returns the nodes the tree shows under the group node. */
  Y getGroupChildren(Q group) {
    return nodesUnder(mirrorOf(group));
  }

  /**
   * Child mirrors are mapped back through mirrorMapper, so the result holds graph nodes in the
   * mirror's child order.
   */
  private Y nodesUnder(Q mirror) {
    Y nodes = new Y();
    for (y_2 cur = mirror.O_3().children.m_12(); cur.m_7(); cur.I()) {
      nodes.add(mirrorMapper.get(cur.m_9()));
    }
    return nodes;
  }

  /** Drops the mirrors of the nodes and of their content. */
  void removeGroupChildren(Y nodes) {
    for (y_2 cur = nodes.m_12(); cur.m_7(); cur.I()) {
      Q node = cur.m_9();
      // The children are collected first, while mirrorOf(node) still works; after mirrors.remove
      // it returns null. Recursing first drops the mirrors bottom up.
      removeGroupChildren(getGroupChildren(node));
      detachNode(node);
      nodeSet.I(mirrorOf(node));
      mirrors.remove(node);
      modelIndices.remove(node);
    }
  }

  /** Stops mirroring the inner graph of the group node. */
  void detachNode(Q group) {
    // Drops from nodeMirrorMap and the static models map every graph placed under the group's
    // mirror, removing through the iterator to avoid ConcurrentModificationException; nested inner
    // graphs sit under other mirrors and stay.
    Q mirror = mirrorOf(group);
    for (Iterator it = nodeMirrorMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      if (entry.getValue() == mirror) {
        models.remove(entry.getKey());
        it.remove();
      }
    }
  }

  /** Returns the index of the node among its siblings. */
  int getModelIndex(Q node) {
    Q mirror = mirrorOf(node);
    Y siblings = mirror.O_3().parent.O_3().children;
    Integer index = (Integer) modelIndices.get(node);
    // A cached index is used only while it still lies inside the sibling list and points at this
    // mirror. Example: the cache holds 2, but an earlier sibling was removed, so get(2) is another
    // mirror; indexOf then returns 1, which is stored.
    if (index == null || index.intValue() >= siblings.size() || siblings.get(index.intValue()) != mirror) {
      index = Integer.valueOf(siblings.indexOf(mirror));
      modelIndices.put(node, index);
    }
    return index.intValue();
  }

  /** Returns the index the node had when listeners last saw it. */
  int removeIndexOf(Q node) {
    return getModelIndex(node);
  }

  /** Returns the index the node is inserted at; a sorted model sorts its siblings first. */
  int insertIndexOf(Q node) {
    if (bucketSort) {
      // Sorting first puts the node at its sorted place, so the returned index is where listeners
      // insert it.
      sortChildren(mirrorOf(node).O_3().parent);
    }
    return getModelIndex(node);
  }

  void invalidateIndex(Q node) {
    modelIndices.remove(node);
  }

  /** Drops the cached indices; a sorted model sorts all siblings again. */
  void refreshState() {
    // The cache is emptied first because sorting moves siblings; then each Q that nodeSet.m_21()
    // yields has its children sorted.
    modelIndices.clear();
    if (bucketSort) {
      for (y_2 cur = nodeSet.m_21(); cur.m_7(); cur.I()) {
        sortChildren(cur.m_9());
      }
    }
  }

  private void sortChildren(Q parentMirror) {
    // NodeOrderComparator compares the graph nodes from nodesUnder, not the mirrors; each node's
    // mirror is then passed to m_39 with the same parent, in sorted order.
    List nodes = nodesUnder(parentMirror);
    Collections.sort(nodes, new NodeOrderComparator());
    for (Iterator it = nodes.iterator(); it.hasNext();) {
      nodeSet.m_39(mirrorOf((Q) it.next()), parentMirror);
    }
  }

  private Y childMirrors(Object parent) {
    // Any parent that is not a Q, the root graph included, is read as the root mirror.
    return (parent instanceof Q ? mirrorOf((Q) parent) : rootMirror).O_3().children;
  }

  public Object getRoot() {
    return adapter.rootGraph();
  }

  public Object getChild(Object parent, int index) {
    return mirrorMapper.get(childMirrors(parent).get(index));
  }

  public int getChildCount(Object parent) {
    return childMirrors(parent).size();
  }

  public boolean isLeaf(Object node) {
    // A group whose inner graph is empty counts as a leaf here.
    return getChildCount(node) == 0;
  }

  public int getIndexOfChild(Object parent, Object child) {
    return childMirrors(parent).indexOf(mirrors.get(child));
  }

  /** An edit of a node in the tree sets its label text. */
  public void valueForPathChanged(TreePath path, Object newValue) {
    // The last path element is resolved through nodeMapper, and String.valueOf turns a null value
    // into the text "null".
    Q node = (Q) nodeMapper.get(path.getLastPathComponent());
    ((Graph2D) node.m_5()).getRealizer(node).getLabel().setText(String.valueOf(newValue));
  }

  public void addTreeModelListener(TreeModelListener listener) {
    treeListeners.add(listener);
  }

  public void removeTreeModelListener(TreeModelListener listener) {
    treeListeners.remove(listener);
  }
}
