/*
 * Animates an edge by writing its current port values and endpoint coordinates into an EdgeState
 * on each step. The field data must be set before interpolate runs, since storeState writes into
 * it. When the transition finishes, the listener receives the state, the state is removed from the
 * graph, and the field is cleared.
 */
package y.graph;

import y.core.Interpolator;
import y.core.Position;
import y.core.ValueProvider;

/**
 * Transition for animating a transitional state of an edge.
 */
abstract class EdgeTransition extends Transition {
    final TransitionOwner owner;
    final NodeBoundsProvider graph;
    final ValueProvider sourcePort;
    final ValueProvider targetPort;
    final Position sourcePoint;
    final Position targetPoint;
    final  Interpolator interpolator;
    final  AnimationListener handler;
    EdgeState data;
    boolean started;
    TransitionSequence sequence;

    EdgeTransition(
            final TransitionOwner owner,
            final NodeBoundsProvider graph,
            final ValueProvider sourcePort,
            final ValueProvider targetPort,
            final Position sourcePoint,
            final Position targetPointSource,
            Interpolator interpolator,
            final AnimationType animationType,
            final long duration,
            final AnimationListener handler,
            final TransitionSequence seq)
    {
        super(animationType, duration);
        this.owner = owner;
        this.graph = graph;
        this.sourcePort = sourcePort;
        this.targetPort = targetPort;
        this.sourcePoint = sourcePoint;
        // Only the target point is wrapped, in a TransitionPosition tied to this transition; the
        // source point is used as given.
        this.targetPoint = new TransitionPosition(this, targetPointSource);
        this.interpolator = interpolator;
        this.handler = handler;
        started = true;
        sequence = seq;
    }

    public void interpolate(final double t) {
        // The interpolator gets progress t before the state is read, so storeState sees values for
        // the current step.
        interpolator.setProgress(t);
        storeState(this.data);
    }

    public void finish() {
        // The listener is notified before the state leaves the graph and the field is nulled, so
        // it still receives the live EdgeState.
        if (handler != null) handler.edgeAnimationFinished(data);
        graph.removeEdgeState(data);
        data = null;
        super.finish();
    }

    //queries and stores state information
    void storeState(final EdgeState data) {
        // Slot layout of the values array: 0 source port, 1 target port, 2 and 3 source x and y, 4
        // and 5 target x and y.
        EdgeState.getValues(data)[0] = sourcePort.getValue();
        EdgeState.getValues(data)[1] = targetPort.getValue();

        EdgeState.getValues(data)[2] = sourcePoint.getX();
        EdgeState.getValues(data)[3] = sourcePoint.getY();

        EdgeState.getValues(data)[4] = targetPoint.getX();
        EdgeState.getValues(data)[5] = targetPoint.getY();
    }
}
