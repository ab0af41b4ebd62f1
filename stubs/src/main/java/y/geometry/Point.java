// Stand-in for the graph base library's type y.geometry.Point: an immutable point.
package y.geometry;

import y.core.Position;

public class Point implements Position {
    private final double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
