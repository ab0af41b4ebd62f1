package app.graph.tree;

import y.m.v;

/**
 * Interface for realizers that carry an open state, insets and margins.
 */
public interface NodeLayoutSpec {
  /**
   * Returns whether the node is displayed open.
   */
  public boolean isOpen();  
  /**
   * setOpen is what GroupStateListener calls when a node switches group state.
   */
  public void setOpen(boolean open);
  public void setInsets(v insets);  
  public v getMargins();
  public void setMargins(v m);
  public v getInsets();  
}
