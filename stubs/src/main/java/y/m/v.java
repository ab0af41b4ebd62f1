// Stand-in for the graph base library's type y.m.v: insets (top, left, bottom, right).
package y.m;

import java.awt.Insets;

public class v {
  public final double top;
  public final double left;
  public final double bottom;
  public final double right;

  public v(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public v(Insets insets) {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }
}
