/*
 * Holds a node's size, label and selected flag, plus a back reference to the node, which bind sets
 * when a Graph2D maps the node to this realizer. Through that reference, setSelected reaches the
 * selection listeners of the node's graph. Copies take size, label text and selected state but
 * start unbound.
 */
package y.graph;

import app.graph.tree.NodeBounds;

/**
 * The node realizer: size, label, selected state and the node its graph binds it to.
 */
public class NodeRealizer {
  private double width = 30.0d;
  private double height = 30.0d;
  private boolean selected;
  private final RealizerLabel label = new RealizerLabel(this);
  /**
   * The node this realizer is bound to, or null.
   */
  y.p.Q node;

  public NodeRealizer() {
  }

  /**
   * Creates a copy of the given realizer: same size, label text and selected state, bound to no
   * node.
   */
  protected NodeRealizer(NodeRealizer src) {
    // Copies only values, so the copy has its own label and a null node until a graph binds it.
    setSize(src.getWidth(), src.getHeight());
    label.setText(src.getLabelText());
    selected = src.isSelected();
  }

  /** Returns the width. */
  public double getWidth() {
    return width;
  }

  /** Returns the height. */
  public double getHeight() {
    return height;
  }

  /** Sets the size. */
  public void setSize(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public RealizerLabel getLabel() {
    return label;
  }

  /** Returns the label text. */
  public String getLabelText() {
    return getLabel().getText();
  }

  /** Returns whether the realizer is selected. */
  public boolean isSelected() {
    return selected;
  }

  /** Sets the selected state; the selection listeners of the node's graph are told. */
  public void setSelected(boolean selected) {
    this.selected = selected;
    // Listeners are told on every call, even when the state is unchanged, but only while the
    // realizer is bound to a node whose graph is a Graph2D.
    if (graph() != null) {
      graph().fireSelectionChanged(node);
    }
  }

  /** Returns a copy of this realizer. */
  public NodeRealizer createCopy() {
    return new NodeRealizer(this);
  }

  /** Returns this realizer's bounds features, or null if it has none. */
  public NodeBounds getNodeBounds() {
    // Returns this realizer itself only when its class is also a NodeBounds; a plain NodeRealizer
    // is not, so it gives null.
    return this instanceof NodeBounds ? (NodeBounds) this : null;
  }

  /** Returns this realizer's size constraints, or null if it has none. */
  public SizeConstraints getSizeConstraints() {
    return this instanceof SizeConstraints ? (SizeConstraints) this : null;
  }

  void bind(y.p.Q node) {
    this.node = node;
  }

  /** Returns the graph of the bound node, if it is a Graph2D. */
  Graph2D graph() {
    // Returns null for an unbound realizer, or when m_5() gives something other than a Graph2D.
    return node != null && node.m_5() instanceof Graph2D ? (Graph2D) node.m_5() : null;
  }
}
