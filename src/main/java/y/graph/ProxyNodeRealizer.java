/*
 * Holds a list of realizers and routes size, label and selection reads and writes to the one it
 * shows. When none is shown, it falls back to its own inherited fields. Every held realizer is
 * bound to the proxy's node, both when added and whenever the proxy is rebound. A copy is a new
 * proxy holding copies of the list, with the matching copy shown.
 */
package y.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A proxy realizer: it holds a list of realizers and shows one of them, to which it forwards
 * size, label and selected state.
 */
public class ProxyNodeRealizer extends NodeRealizer {
  private final List realizers = new ArrayList();
  private NodeRealizer shown;

  public ProxyNodeRealizer() {
  }

  /**
   * A proxy holding a copy of each realizer of the given proxy and showing the copy of the one it
   * shows; any other realizer becomes the only realizer, shown.
   */
  public ProxyNodeRealizer(NodeRealizer nr) {
    if (nr instanceof ProxyNodeRealizer) {
      ProxyNodeRealizer src = (ProxyNodeRealizer) nr;
      for (int i = 0; i < src.realizers.size(); i++) {
        NodeRealizer copy = src.getRealizer(i).createCopy();
        addRealizer(copy);
        // The shown copy is matched by identity. If the source shows nothing, or shows a realizer
        // outside its list, the copy shows nothing.
        if (src.getRealizer(i) == src.shown) {
          setCurrentRealizer(copy);
        }
      }
    } else {
      // The given realizer itself is held, not a copy.
      addRealizer(nr);
      setCurrentRealizer(nr);
    }
  }

  public NodeRealizer createCopy(NodeRealizer nr) {
    return new ProxyNodeRealizer(nr);
  }

  /**
   * Goes through the proxy branch of the constructor, so the copy holds fresh copies of every
   * realizer.
   */
  public NodeRealizer createCopy() {
    return createCopy(this);
  }

  /** Adds a realizer. */
  public void addRealizer(NodeRealizer realizer) {
    realizers.add(realizer);
    // Binds to the proxy's current node, which is null while a constructor runs; bind below
    // rebinds every held realizer later.
    realizer.bind(node);
  }

  /** Returns the realizer at the given index. */
  public NodeRealizer getRealizer(int index) {
    return (NodeRealizer) realizers.get(index);
  }

  /** Shows the given realizer. */
  public void setCurrentRealizer(NodeRealizer realizer) {
    shown = realizer;
  }

  /** Returns the realizer shown, or null. */
  public NodeRealizer getCurrentRealizer() {
    return shown;
  }

  public double getWidth() {
    // NodeRealizer.getLabelText calls getLabel, so label text also comes from the shown realizer
    // when there is one.
    return shown == null ? super.getWidth() : shown.getWidth();
  }

  public double getHeight() {
    return shown == null ? super.getHeight() : shown.getHeight();
  }

  public void setSize(double width, double height) {
    if (shown == null) {
      super.setSize(width, height);
    } else {
      shown.setSize(width, height);
    }
  }

  public RealizerLabel getLabel() {
    return shown == null ? super.getLabel() : shown.getLabel();
  }

  public boolean isSelected() {
    return shown == null ? super.isSelected() : shown.isSelected();
  }

  public void setSelected(boolean selected) {
    if (shown == null) {
      super.setSelected(selected);
    } else {
      // The shown realizer is bound to the same node, so its own setSelected tells the selection
      // listeners, once.
      shown.setSelected(selected);
    }
  }

  void bind(y.p.Q node) {
    // Rebinds every held realizer, so selection changes made through any of them reach the node's
    // graph.
    super.bind(node);
    for (int i = 0; i < realizers.size(); i++) {
      getRealizer(i).bind(node);
    }
  }
}
