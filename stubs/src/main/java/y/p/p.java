// Stand-in for the graph base library's type y.p.p: a graph event with its code, its data and the
// graph that fired it (codes: 0 node created, 2 before a node is removed, 3 after it is removed,
// 11 nodes moved into the graph, 12/13 open/close a batch).
package y.p;

public class p {
  private final int code;
  private final Object data;
  private final U graph;

  p(int code, Object data, U graph) {
    this.code = code;
    this.data = data;
    this.graph = graph;
  }

  public int m() {
    return code;
  }

  public Object m_4() {
    return data;
  }

  public U m_5() {
    return graph;
  }
}
