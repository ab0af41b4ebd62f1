// Stand-in for the graph base library's type y.p.Y: a list of nodes.
package y.p;

import java.util.ArrayList;
import java.util.Collection;

public class Y extends ArrayList {
  public Y() {
  }

  public Y(Q node) {
    add(node);
  }

  public Y(Collection nodes) {
    super(nodes);
  }

  /** Returns the first node. */
  public Q p_3() {
    return (Q) get(0);
  }

  /** Returns a cursor over the nodes. */
  public y_2 m_12() {
    return new y_2(this);
  }
}
