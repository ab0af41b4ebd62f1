// Stand-in for the graph base library's type y.core.ValueProvider: gives a number on demand.
package y.core;

public interface ValueProvider {
    double getValue();
}
