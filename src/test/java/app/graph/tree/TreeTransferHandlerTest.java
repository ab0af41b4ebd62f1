/*
 * Runs drag-and-drop moves through the tree's TransferHandler without a real drag. The dragged
 * nodes are selected and exported to a private clipboard, the target becomes the only selection,
 * and importData takes the clipboard contents. The tests then check the handler's accept and
 * refuse decisions and the model afterwards.
 */
package app.graph.tree;

import static org.junit.Assert.*;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.junit.Test;

import y.graph.Graph2D;
import y.p.Q;

public class TreeTransferHandlerTest {
  final TreeNodeRealizerFactory factory = new TreeNodeRealizerFactory();
  final Graph2D root = (Graph2D) factory.createGraph(null);
  final GraphHierarchy hierarchy = new GraphHierarchy(root);
  /**
   * The root holds a, b and a group, in that order, before the model is built.
   */
  final Q a = factory.createNode(root, null);
  final Q b = factory.createNode(root, null);
  final Q group = hierarchy.createGroupNode(root);
  final GraphTreeModel model = new GraphTreeModel(hierarchy);
  final JTree tree = new JTree(model);
  final Clipboard clipboard = new Clipboard("test");

  /** Drags the given nodes and lets them go on the target, as a paste to the lead selection. */
  boolean transfer(Object[] dragged, Object target) {
    TreePath[] paths = new TreePath[dragged.length];
    for (int i = 0; i < dragged.length; i++) {
      // pathOf gives a node's ancestors; the node itself is appended to make its full tree path.
      paths[i] = new TreePath(model.adapter.pathOf(dragged[i])).pathByAddingChild(dragged[i]);
    }
    tree.setTransferHandler(new TreeTransferHandler(model));
    tree.setSelectionPaths(paths);
    tree.getTransferHandler().exportToClipboard(tree, clipboard, TransferHandler.MOVE);
    // The target's path becomes the only selection, and the import treats it as the drop location.
    tree.setSelectionPath(new TreePath(model.adapter.pathOf(target, true)));
    return tree.getTransferHandler().importData(new TransferHandler.TransferSupport(tree, clipboard.getContents(null)));
  }

  @Test
  public void droppedNodesMoveIntoTheGroup() throws Exception {
    assertTrue(transfer(new Object[] {a, b}, group));
    // a's m_5() is now the group's inner graph.
    assertSame(hierarchy.innerGraphOf(group), a.m_5());
    assertEquals(2, model.getChildCount(group));
    tree.expandRow(1);
    // After the move the rows are root, group, a and b, so b is at row 3 once the group is
    // expanded.
    assertSame(b, tree.getPathForRow(3).getLastPathComponent());
    try {
      // The exported data offers no string flavor, so asking for one must throw.
      clipboard.getContents(null).getTransferData(DataFlavor.stringFlavor);
      fail();
    } catch (UnsupportedFlavorException expected) {
    }
  }

  @Test
  public void refusedDropsChangeNothing() {
    // With nothing selected, the export puts nothing on the clipboard.
    new TreeTransferHandler(model).exportToClipboard(tree, clipboard, TransferHandler.MOVE);
    assertNull(clipboard.getContents(null));
    // A drop onto the plain node b is refused.
    assertFalse(transfer(new Object[] {a}, b));
    assertFalse(transfer(new Object[] {group}, group));
    Q nested = hierarchy.createGroupNode(hierarchy.innerGraphOf(group));
    // Dropping a group into a group nested inside it is refused as well.
    assertFalse(transfer(new Object[] {group}, nested));
    assertSame(root, a.m_5());
    // The root still holds a, b and group.
    assertEquals(3, model.getChildCount(root));
  }
}
