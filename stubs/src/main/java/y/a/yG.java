// Stand-in for the graph base library's type y.a.yG: a port handler type, keying its handler in a node port configuration.
package y.a;

public interface yG {
}
