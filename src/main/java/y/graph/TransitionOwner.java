/*
 * A factory and queue for transitions that share one animation type, duration and listener. Each
 * creating method builds a transition, appends it to the owned sequence and returns it, so nothing
 * moves until run is called. run plays the queued transitions in creation order on the calling
 * thread, then empties the queue. Edge animations use an inner class, which reads the owner's
 * type, duration, listener and sequence from the enclosing instance.
 */
package y.graph;

import y.core.Interpolator;
import y.core.Position;
import y.core.ValueProvider;
import y.model.Edge;

/**
 * Creates transitions with one animation type, duration and listener (may be null), and runs
 * them one after another.
 */
public class TransitionOwner {
    private final AnimationType type;
    private final long duration;
    private final AnimationListener listener;
    /**
     * There is one sequence for the owner's whole lifetime; it is cleared after every run and then
     * reused.
     */
    private final TransitionSequence sequence = new TransitionSequence();

    public TransitionOwner(AnimationType type, long duration, AnimationListener listener) {
        this.type = type;
        this.duration = duration;
        this.listener = listener;
    }

    /** Moves the node's location to the target. */
    public Transition moveNode(NodeBounds node, Position target) {
        return add(new NodeMoveTransition(node, target, type, duration, listener));
    }

    /** Blends the node's colors, and its geometry if asked, to the end style's. */
    public Transition changeStyle(NodeBounds node, NodeBounds endStyle, boolean animateGeometry) {
        return add(new NodeStyleTransition(node, endStyle, animateGeometry, type, duration, listener));
    }

    /** Resizes the node to the destination's (width, height) on a straight line. */
    public Transition resizeNode(NodeBounds node, Position size) {
        return add(new PointTransition(node, size, type, duration, listener));
    }

    /** Resizes the node by the factors' x and y. */
    public Transition scaleNode(NodeBounds node, Position factors) {
        return add(new ScaledPointTransition(node, factors, type, duration, listener));
    }

    /** Gives the edge a transitional state in its graph while the transition runs. */
    public Transition animateEdge(NodeBoundsProvider graph, Edge edge, ValueProvider sourcePort,
            ValueProvider targetPort, Position sourcePoint, Position targetPoint, Interpolator interpolator) {
        return add(new StateTransition(graph, edge, sourcePort, targetPort, sourcePoint, targetPoint, interpolator));
    }

    /** Runs the transitions created since the last run, in order. */
    public void run() {
        sequence.play();
    }

    /**
     * Returning the same instance lets each factory method queue the transition and hand it back
     * in a single expression.
     */
    private Transition add(Transition t) {
        sequence.add(t);
        return t;
    }

    /** Edge transition whose state is added to the graph when it starts. */
    private final class StateTransition extends EdgeTransition {
        private final Edge edge;

        StateTransition(NodeBoundsProvider graph, Edge edge, ValueProvider sourcePort, ValueProvider targetPort,
                Position sourcePoint, Position targetPoint, Interpolator interpolator) {
            // The owner and its sequence go to EdgeTransition together with the shared type,
            // duration and listener of the enclosing instance.
            super(TransitionOwner.this, graph, sourcePort, targetPort, sourcePoint, targetPoint, interpolator, type,
                    duration, listener, TransitionOwner.this.sequence);
            this.edge = edge;
        }

        public void start() {
            // The edge state is added when the transition starts, not when it is built, so an edge
            // queued behind others gets its state only when its turn comes. The data must be set
            // before super.start runs.
            data = graph.addEdgeState(edge);
            super.start();
        }
    }
}
