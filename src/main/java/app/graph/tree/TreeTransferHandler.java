/*
 * Connects a JTree to its GraphTreeModel: createTransferable wraps the selected paths; canImport
 * checks the flavor, the target and that no dragged path contains the target; importData maps the
 * dragged paths to graph nodes through the model's nodeMapper and hands them to the target graph's
 * moveNodes.
 */
package app.graph.tree;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import y.p.Q;
import y.p.U;
import y.p.Y;

/**
 * Transfer handler for a JTree over a GraphTreeModel: dragging the selected nodes onto a group
 * node (or the root) moves them into its inner graph (or the root graph).
 */
public class TreeTransferHandler extends TransferHandler {
  private final GraphTreeModel model;

  public TreeTransferHandler(GraphTreeModel model) {
    this.model = model;
  }

  public int getSourceActions(JComponent c) {
    // Only MOVE is offered, so a drag never copies nodes.
    return MOVE;
  }

  /** With nothing selected nothing is exported. */
  protected Transferable createTransferable(JComponent c) {
    TreePath[] paths = ((JTree) c).getSelectionPaths();
    return paths == null ? null : new TreePathTransferable(paths);
  }

  /**
   * A drop is accepted on the root or a group node that is none of the dragged nodes and not
   * below them; a paste goes to the tree's lead selection.
   */
  public boolean canImport(TransferSupport support) {
    if (!support.isDataFlavorSupported(TreePathTransferable.localFlavor)) {
      return false;
    }
    TreePath target = targetOf(support);
    // A target that maps to a plain Q has no inner graph and is refused; any value other than a Q
    // maps to the root graph and is accepted.
    if (target == null || graphOf(target) == null) {
      return false;
    }
    // isDescendant also holds for the path itself, so dropping a node onto itself or into its own
    // content is refused, and one such path among several refuses the whole drop.
    TreePath[] paths = draggedPaths(support);
    for (int i = 0; i < paths.length; i++) {
      if (paths[i].isDescendant(target)) {
        return false;
      }
    }
    return true;
  }

  public boolean importData(TransferSupport support) {
    // Checking again here means importData never moves nodes onto a target that canImport refuses.
    if (!canImport(support)) {
      return false;
    }
    TreePath[] paths = draggedPaths(support);
    Y nodes = new Y();
    for (int i = 0; i < paths.length; i++) {
      nodes.add(model.nodeMapper.get(paths[i].getLastPathComponent()));
    }
    graphOf(targetOf(support)).moveNodes(nodes);
    return true;
  }

  private TreePath targetOf(TransferSupport support) {
    // A drop uses the drop location's path; anything else, such as a paste, uses the lead
    // selection path, which is null when nothing is selected.
    return support.isDrop() ? ((JTree.DropLocation) support.getDropLocation()).getPath()
        : ((JTree) support.getComponent()).getLeadSelectionPath();
  }

  /** Returns the graph the nodes go to when dropped on the path: the root's or a group's. */
  private U graphOf(TreePath target) {
    Object node = model.nodeMapper.get(target.getLastPathComponent());
    return node instanceof Q ? model.adapter.innerGraphOf((Q) node) : model.adapter.rootGraph();
  }

  /**
   * Flavor and I/O failures are rethrown unchecked; canImport checks the flavor before this runs.
   */
  private TreePath[] draggedPaths(TransferSupport support) {
    try {
      return (TreePath[]) support.getTransferable().getTransferData(TreePathTransferable.localFlavor);
    } catch (UnsupportedFlavorException e) {
      throw new IllegalStateException(e);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
