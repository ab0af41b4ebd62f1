// Stand-in for the graph base library's type y.m.k: a size (width, height).
package y.m;

public class k {
  public final double width;
  public final double height;

  public k(double width, double height) {
    this.width = width;
    this.height = height;
  }
}
