// Stand-in for the graph base library's type y.p.I: the record of a node's place in the grouping
// of its graph (its parent node and its child nodes, in order).
package y.p;

public class I {
  public Q parent;
  public final Y children = new Y();
}
