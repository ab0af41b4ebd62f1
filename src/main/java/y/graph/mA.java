package y.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A proxy realizer: it holds a list of realizers and shows one of them, to which it forwards
 * size, label and selected state.
 */
public class mA extends mO {
  private final List realizers = new ArrayList();
  private mO shown;

  public mA() {
  }

  /**
   * A proxy holding a copy of each realizer of the given proxy and showing the copy of the one it
   * shows; any other realizer becomes the only realizer, shown.
   */
  public mA(mO nr) {
    if (nr instanceof mA) {
      mA src = (mA) nr;
      for (int i = 0; i < src.realizers.size(); i++) {
        mO copy = src.m_32(i).m_7();
        m(copy);
        if (src.m_32(i) == src.shown) {
          p(copy);
        }
      }
    } else {
      m(nr);
      p(nr);
    }
  }

  public mO createCopy(mO nr) {
    return new mA(nr);
  }

  public mO m_7() {
    return createCopy(this);
  }

  /** Adds a realizer. */
  public void m(mO realizer) {
    realizers.add(realizer);
    realizer.bind(node);
  }

  /** Returns the realizer at the given index. */
  public mO m_32(int index) {
    return (mO) realizers.get(index);
  }

  /** Shows the given realizer. */
  public void p(mO realizer) {
    shown = realizer;
  }

  /** Returns the realizer shown, or null. */
  public mO y_12() {
    return shown;
  }

  public double O() {
    return shown == null ? super.O() : shown.O();
  }

  public double m_8() {
    return shown == null ? super.m_8() : shown.m_8();
  }

  public void y(double width, double height) {
    if (shown == null) {
      super.y(width, height);
    } else {
      shown.y(width, height);
    }
  }

  public RealizerLabel getLabel() {
    return shown == null ? super.getLabel() : shown.getLabel();
  }

  public boolean p_4() {
    return shown == null ? super.p_4() : shown.p_4();
  }

  public void O(boolean selected) {
    if (shown == null) {
      super.O(selected);
    } else {
      shown.O(selected);
    }
  }

  void bind(y.p.Q node) {
    super.bind(node);
    for (int i = 0; i < realizers.size(); i++) {
      m_32(i).bind(node);
    }
  }
}
