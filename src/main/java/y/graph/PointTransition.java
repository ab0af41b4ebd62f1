/*
 * Moves the inherited point in a straight line from its start coordinates to the destination as t
 * runs from 0 to 1.
 */
package y.graph;

import y.core.Position;

/**
 * An interpolator that animates a transition between two Points.
 */
final class PointTransition extends AbstractPointTransition {

    public PointTransition(
            NodeBounds node,
            Position destination,
            AnimationType type,
            long duration,
            AnimationListener handler)
    {
        super(node, destination, type, duration, handler);
    }

    public void interpolate(double t) {
        // Example: going from (0, 0) to (10, 20), t = 0.5 sets (5, 10).
        final double s = 1-t;
        point.setCoordinates(s*startX + t*destination.getX(), s*startY + t*destination.getY());
    }
}
