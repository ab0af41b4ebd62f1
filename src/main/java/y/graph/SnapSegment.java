/*
 * Adds the bounds of one gap to a snap point; every other value goes unchanged to the SnapPoint
 * constructor.
 */
package y.graph;

import y.geometry.Point;

/** A snap line for the gap from gapFrom to gapTo between two nodes. */
public class SnapSegment extends SnapPoint {
    /**
     * Stored as given; nothing checks their order.
     */
    public final double gapFrom, gapTo;

    public SnapSegment(byte orientation, byte type, Point location, double from, double to, Object tag,
            double weight, double gapFrom, double gapTo) {
        super(orientation, type, location, from, to, tag, weight);
        this.gapFrom = gapFrom;
        this.gapTo = gapTo;
    }
}
