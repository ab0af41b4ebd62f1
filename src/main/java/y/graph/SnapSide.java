/*
 * Adds one coordinate, side, to a gap segment. All other values pass unchanged to SnapSegment.
 */
package y.graph;

import y.geometry.Point;

/**
 * A gap repeated beyond one node of a pair; side is that node's side the gap starts from.
 */
public class SnapSide extends SnapSegment {
    public final double side;

    public SnapSide(byte orientation, byte type, Point location, double from, double to, Object tag,
            double weight, double gapFrom, double gapTo, double side) {
        super(orientation, type, location, from, to, tag, weight, gapFrom, gapTo);
        this.side = side;
    }
}
