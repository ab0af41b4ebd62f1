// Stand-in for the graph base library's type y.core.Position: a readable location.
package y.core;

public interface Position {
    double getX();

    double getY();
}
