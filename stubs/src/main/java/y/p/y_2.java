// Stand-in for the graph base library's type y.p.y_2: a cursor over a snapshot of nodes.
package y.p;

import java.util.ArrayList;
import java.util.List;

public class y_2 {
  private final List nodes;
  private int index;

  y_2(List nodes) {
    this.nodes = new ArrayList(nodes);
  }

  /** Returns whether the cursor is on a node. */
  public boolean m_7() {
    return index < nodes.size();
  }

  /** Moves to the next node. */
  public void I() {
    index++;
  }

  /** Returns the current node. */
  public Q m_9() {
    return (Q) nodes.get(index);
  }
}
