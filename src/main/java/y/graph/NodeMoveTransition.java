package y.graph;

import y.core.Position;

/**
 * An interpolator that animates a transition between a node's current
 * coordinates and the specified target coordinates.
 */
final class NodeMoveTransition extends Transition {

    private final NodeBounds node;
    private final Position target;
    private final AnimationListener handler;
    private double startX;
    private double startY;

    /**
     * Creates a new NodeMoveTransition instance.
     * @param node the node to move
     * @param target the target coordinates
     * @param animator the method to use for animating the transition
     * @param duration the total duration of the transition
     * @param handler the listener to notify, may be <code>null</code>
     */
    NodeMoveTransition(final NodeBounds node, final Position target,
            final AnimationType animator, final long duration,
            final AnimationListener handler) {
        super(animator, duration);
        this.node = node;
        this.target = target;
        this.handler = handler;
    }

    public void start() {
        // Read at start rather than construction, so moves made in between become the starting
        // point that restore returns to.
        this.startX = node.getX();
        this.startY = node.getY();
        if (handler != null) {
            handler.nodeAnimationStarted(node);
            // Paired with the end call in finish under the same listener check.
            GeometryChangeSupport.beginGeometryChange(node, handler);
        }
        super.start();
    }

    public void interpolate(double t1) {
        final double t0 = 1-t1;
        // Start (0, 0), target (100, 50) and t1 = 0.2 give (20, 10).
        node.setLocation(t0*startX + t1*target.getX(), t0*startY + t1*target.getY());
    }

    public void finish() {
        if (handler != null) {
            GeometryChangeSupport.endGeometryChange(node, handler);
            handler.nodeAnimationFinished(node);
        }
        super.finish();
    }

    void restore() {
        node.setLocation (startX, startY);
    }
}
