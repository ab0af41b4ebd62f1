/*
 * Passes a node to the listener's start or finish callback; no state is kept, so nothing checks
 * that the calls come in pairs.
 */
package y.graph;

/** Tells a listener that a node's geometry starts or stops changing. */
final class GeometryChangeSupport {
    static void beginGeometryChange(NodeBounds node, AnimationListener listener) {
        listener.geometryChangeStarted(node);
    }

    static void endGeometryChange(NodeBounds node, AnimationListener listener) {
        listener.geometryChangeFinished(node);
    }
}
