// Stand-in for the graph base library's type y.a.m_: a port handler type, keying its handler in a node port configuration.
package y.a;

public interface m_ {
}
