// Stand-in for the graph base library's type y.p.K: a listener for the events of a graph.
package y.p;

public interface K {
  void onGraphEvent(p evt);
}
