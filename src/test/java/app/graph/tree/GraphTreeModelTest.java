/*
 * Checks that a GraphTreeModel over a graph hierarchy answers queries and reports changes
 * consistently. The Replay listener builds its own child lists from the model when it registers,
 * then applies every insert, remove and change event to them by index. Its check method compares
 * those lists with the model's current answers, so a missing, extra or misplaced event shows up as
 * a mismatch. The tests build nested graphs through the factory and hierarchy, then create,
 * remove, move, relabel and regroup nodes, both inside and outside pre/post event batches.
 */
package app.graph.tree;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

import y.graph.Graph2D;
import y.p.Q;
import y.p.U;
import y.p.Y;

public class GraphTreeModelTest {
  /** Replays every event on its own copy of the tree and counts the events by kind. */
  static class Replay implements TreeModelListener {
    final GraphTreeModel model;
    /**
     * Maps every node seen to its child list in this copy; a node that was never loaded or
     * inserted has no entry.
     */
    final Map kids = new HashMap();
    int inserted, removed, changed, structure;

    Replay(GraphTreeModel model) {
      this.model = model;
      model.addTreeModelListener(this);
      load(model.getRoot());
    }

    void load(Object node) {
      List list = new ArrayList();
      kids.put(node, list);
      // The recursion loads the whole subtree, so the copy is complete from the moment of
      // registration.
      for (int i = 0; i < model.getChildCount(node); i++) {
        list.add(model.getChild(node, i));
        load(model.getChild(node, i));
      }
    }

    List at(TreeModelEvent e) {
      return (List) kids.get(e.getTreePath().getLastPathComponent());
    }

    public void treeNodesInserted(TreeModelEvent e) {
      inserted++;
      for (int i = 0; i < e.getChildren().length; i++) {
        // Children are applied in the event's order, each at its given index; each new child
        // starts with an empty child list.
        at(e).add(e.getChildIndices()[i], e.getChildren()[i]);
        kids.put(e.getChildren()[i], new ArrayList());
      }
    }

    public void treeNodesRemoved(TreeModelEvent e) {
      removed++;
      // Removals run from the highest index down so that earlier removals do not shift the later
      // indices. assertSame checks that the event names the child actually at that place.
      for (int i = e.getChildren().length - 1; i >= 0; i--) {
        assertSame(e.getChildren()[i], at(e).remove(e.getChildIndices()[i]));
      }
    }

    public void treeNodesChanged(TreeModelEvent e) {
      changed++;
      for (int i = 0; i < e.getChildren().length; i++) {
        // A change event must name the very child already at its index; the copy itself is not
        // altered.
        assertSame(e.getChildren()[i], at(e).get(e.getChildIndices()[i]));
      }
    }

    public void treeStructureChanged(TreeModelEvent e) {
      structure++;
      // Reloads the whole subtree under the event's path, replacing its old lists.
      load(e.getTreePath().getLastPathComponent());
    }

    /** Asserts that the copy equals the model's own answers. */
    void check() {
      check(model.getRoot());
    }

    void check(Object node) {
      List list = (List) kids.get(node);
      assertEquals(model.getChildCount(node), list.size());
      for (int i = 0; i < list.size(); i++) {
        assertSame(model.getChild(node, i), list.get(i));
        // getIndexOfChild must invert getChild for every position.
        assertEquals(i, model.getIndexOfChild(node, list.get(i)));
        check(list.get(i));
      }
    }
  }

  final TreeNodeRealizerFactory factory = new TreeNodeRealizerFactory();
  final Graph2D root = (Graph2D) factory.createGraph(null);
  final GraphHierarchy hierarchy = new GraphHierarchy(root);

  Q node(U graph, String text) {
    // The node is created with no data and then labelled through its realizer, which sends a text
    // event to the graph's listeners.
    Q node = factory.createNode(graph, null);
    ((Graph2D) graph).getRealizer(node).getLabel().setText(text);
    return node;
  }

  @Test
  public void treeShowsTheNestedGraph() {
    Q a = node(root, "a");
    Q group = hierarchy.createGroupNode(root);
    Q c = node(hierarchy.innerGraphOf(group), "c");
    JTree tree = new JTree(new GraphTreeModel(hierarchy));
    // The loop reads getRowCount again on every pass, so rows added by one expansion are expanded
    // in turn.
    for (int i = 0; i < tree.getRowCount(); i++) {
      tree.expandRow(i);
    }
    // The rows are root, a, group and c.
    assertEquals(4, tree.getRowCount());
    assertSame(a, tree.getPathForRow(1).getLastPathComponent());
    // c's path runs through the group node, so an inner graph's nodes appear as children of their
    // group node.
    assertArrayEquals(new Object[] {root, group, c}, tree.getPathForRow(3).getPath());
  }

  @Test
  public void createdAndRemovedNodesGiveExactEvents() {
    Q group = hierarchy.createGroupNode(root);
    // The replay starts after the group exists; every later change must reach it as an event.
    Replay replay = new Replay(new GraphTreeModel(hierarchy));
    Q a = node(root, "a");
    U inner = hierarchy.innerGraphOf(group);
    Q b = node(inner, "b");
    Q inGroup = hierarchy.createGroupNode(inner);
    node(hierarchy.innerGraphOf(inGroup), "d");
    node(inner, "e");
    replay.check();
    inner.I(b);
    replay.check();
    // After root.I(group), the root holds only a, as the assertions below check.
    root.I(group);
    replay.check();
    assertEquals(1, replay.model.getChildCount(root));
    assertSame(a, replay.model.getChild(root, 0));
    // All of these changes arrived as fine-grained events, never as a structure change.
    assertEquals(0, replay.structure);
  }

  @Test
  public void movedNodesLeaveTheOldPlaceAndEnterTheNew() {
    Q group = hierarchy.createGroupNode(root);
    Q other = hierarchy.createGroupNode(root);
    Q a = node(root, "a");
    Q c = node(hierarchy.innerGraphOf(other), "c");
    Replay replay = new Replay(new GraphTreeModel(hierarchy));
    // a leaves the root and appears under group; the copy must see both sides of the move.
    hierarchy.innerGraphOf(group).moveNodes(new Y(a));
    replay.check();
    // Moves a group node, together with its child c, into group.
    hierarchy.innerGraphOf(group).moveNodes(new Y(other));
    replay.check();
    root.moveNodes(new Y(c));
    replay.check();
    // a was moved in first, so other is group's second child.
    assertSame(other, replay.model.getChild(group, 1));
    // The root is left with group and c.
    assertEquals(2, replay.model.getChildCount(root));
  }

  @Test
  public void batchesAreMergedAtTheirCommonAncestor() {
    Q group = hierarchy.createGroupNode(root);
    U inner = hierarchy.innerGraphOf(group);
    Replay replay = new Replay(new GraphTreeModel(hierarchy));
    // one pending event is replayed as it is
    root.firePreEvent();
    factory.createNode(inner, null);
    root.firePostEvent();
    assertEquals(1, replay.inserted);
    // nested batches flush once, at the common ancestor of their changes
    root.firePreEvent();
    inner.firePreEvent();
    node(inner, "b");
    node(inner, "c");
    inner.firePostEvent();
    // The inner post event closes only the nested level; nothing is sent until the outer batch
    // ends.
    assertEquals(0, replay.structure);
    root.firePostEvent();
    assertEquals(1, replay.structure);
    replay.check();
    // more than 500 changes are reported at the root
    List paths = new ArrayList();
    // A second replay on the same model records the node named by each structure change.
    new Replay(replay.model) {
      public void treeStructureChanged(TreeModelEvent e) {
        super.treeStructureChanged(e);
        paths.add(e.getTreePath().getLastPathComponent());
      }
    };
    inner.firePreEvent();
    // 501 insertions are one more than 500. The single flush names the root, although every change
    // lies under group.
    for (int i = 0; i < 501; i++) {
      node(inner, "n");
    }
    inner.firePostEvent();
    assertEquals(1, paths.size());
    assertSame(root, paths.get(0));
    // The first replay also received the root structure change and reloaded everything, so it
    // still matches.
    replay.check();
  }

  @Test
  public void labelAndRealizerChangesAreNodeChanges() {
    // a is labelled "b" and b is labelled "c", so the sort later has something to reorder.
    Q a = node(root, "b");
    Q b = node(root, "c");
    GraphTreeModel model = new GraphTreeModel(hierarchy);
    Replay replay = new Replay(model);
    // One text change gives exactly one change event.
    root.getRealizer(a).getLabel().setText("x");
    assertEquals(1, replay.changed);
    // a swap for a realizer with the same text that is no proxy is ignored
    y.graph.NodeRealizer same = root.getRealizer(a).createCopy();
    root.setRealizer(a, same);
    assertEquals(1, replay.changed);
    // a sorted model moves the node to its place
    model.setBucketSort(true);
    assertSame(a, model.getChild(root, 1));
    replay.check();
    // Renamed to "a", it now sorts first.
    root.getRealizer(a).getLabel().setText("a");
    assertSame(a, model.getChild(root, 0));
    replay.check();
    // A new node labelled "b" lands between "a" and "c".
    Q c = node(root, "b");
    assertSame(c, model.getChild(root, 1));
    replay.check();
    // in a sorted model a group state change is sent as a removal and an insertion too
    int removed = replay.removed;
    hierarchy.setGroupNode(c, true);
    U inner = hierarchy.innerGraphOf(c);
    // asked for the state it has, nothing changes
    hierarchy.setGroupNode(c, true);
    // a is not a group, so setting it to false also changes nothing.
    hierarchy.setGroupNode(a, false);
    // The repeated call keeps c's inner graph unchanged.
    assertSame(inner, hierarchy.innerGraphOf(c));
    // Only c's switch produced a removal, so the removals grew by exactly one.
    assertEquals(removed + 1, replay.removed);
    replay.check();
    // a group created in a batch is sent after its insertion
    root.firePreEvent();
    hierarchy.createGroupNode(root);
    root.firePostEvent();
    replay.check();
  }

  @Test
  public void graphsWithoutModelAreIgnored() {
    Graph2D lone = (Graph2D) factory.createGraph(null);
    // A realizer change listener on a graph that has no tree model must not fail on the label
    // event.
    lone.addGraph2DListener(new RealizerChangeListener());
    Q a = node(lone, "a");
    lone.getRealizer(a).getLabel().setText("b");
    // forGraph finds no model for a graph that no GraphTreeModel was built over.
    assertNull(GraphTreeModel.forGraph(lone));
  }
}
