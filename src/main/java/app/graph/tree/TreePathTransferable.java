/*
 * Carries an array of TreePath objects through a Transferable that offers exactly one flavor. That
 * flavor is a JVM-local object of type TreePath[], so the data stays inside the same virtual
 * machine.
 */
package app.graph.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreePath;

/**
 * Transferable implementation that encapsulates a TreePath.
 * Note: use only in same virtual machine.
 * @see javax.swing.tree.TreePath
 */
class TreePathTransferable implements Transferable {
  
  static DataFlavor localFlavor;
  static {
    try {
      // The flavor names the runtime class of TreePath[]. On ClassNotFoundException the stack
      // trace is printed and localFlavor stays null.
      localFlavor =
        new DataFlavor(
                       DataFlavor.javaJVMLocalObjectMimeType +
                       "; class=\"" +
                       new TreePath[0].getClass().getName() +
                       "\"");
    }
    catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }
  
  private TreePath[] paths;
  
  /**
   * Creates a new instance and encapsulates the given {@link TreePath}.
   */
  TreePathTransferable(TreePath[] paths) {
    this.paths = paths;
  }
  
  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] {localFlavor};
  }
  
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return localFlavor.equals(flavor);
  }
  
  public Object getTransferData(DataFlavor flavor)
  throws UnsupportedFlavorException, IOException {
    try {
      // The array given to the constructor is returned itself. Any other flavor raises
      // UnsupportedFlavorException, which the catch passes on unchanged.
      if (localFlavor.equals(flavor))
        return paths;
      else
        throw new UnsupportedFlavorException(flavor);
    }
    catch (UnsupportedFlavorException e) {
      throw e;
    }
  }
}
