/*
 * An immutable snap line candidate: every field is public and final and is set once by the
 * constructor.
 */
package y.graph;

import y.geometry.Point;

/**
 * A snap line through a point, spanning from..to; the tag names its node or node pair, a higher
 * weight wins.
 */
public class SnapPoint {
    public final byte orientation;
    /** 1: a gap repeated below a pair, 2: above it, 16: a gap or center line. */
    public final byte type;
    public final Point location;
    /**
     * from and to bound how far the line is drawn, separate from the point it passes through.
     */
    public final double from, to;
    public final Object tag;
    public final double weight;

    public SnapPoint(byte orientation, byte type, Point location, double from, double to, Object tag, double weight) {
        this.orientation = orientation;
        this.type = type;
        this.location = location;
        this.from = from;
        this.to = to;
        this.tag = tag;
        this.weight = weight;
    }
}
