/*
 * AbstractPointTransition calls nodeAnimationStarted and nodeAnimationFinished around each size
 * animation when it is given a listener.
 */
package y.graph;

/** Told when node and edge animations and node geometry changes start and finish. */
public interface AnimationListener {
    void nodeAnimationStarted(NodeBounds node);

    void nodeAnimationFinished(NodeBounds node);

    /** The state is still in its graph when this is called. */
    void edgeAnimationFinished(EdgeState state);

    void geometryChangeStarted(NodeBounds node);

    void geometryChangeFinished(NodeBounds node);
}
