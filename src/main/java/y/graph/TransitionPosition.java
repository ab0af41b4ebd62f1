/*
 * Works out the moving end's coordinates on every read, by linear interpolation between the
 * transition's source point and the target, so it follows any change to either point or to the
 * progress.
 */
package y.graph;

import y.core.Position;

/**
 * An edge's target end in transition: it travels from the source point to the target with the
 * interpolator's progress.
 */
final class TransitionPosition implements Position {
    private final EdgeTransition transition;
    private final Position target;

    TransitionPosition(EdgeTransition transition, Position target) {
        this.transition = transition;
        this.target = target;
    }

    public double getX() {
        final double x = transition.sourcePoint.getX();
        // Example: progress 0.25 from x 0 to x 100 gives 25. Nothing here clamps the progress to
        // 0..1.
        return x + transition.interpolator.getProgress() * (target.getX() - x);
    }

    public double getY() {
        final double y = transition.sourcePoint.getY();
        return y + transition.interpolator.getProgress() * (target.getY() - y);
    }
}
