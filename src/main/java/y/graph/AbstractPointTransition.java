/*
 * start records the node's width and height as the start point, and with a handler it announces
 * the node animation and opens a geometry change before the base Transition starts; finish closes
 * them in reverse order before the base finishes. Subclasses move SizePoint from the start towards
 * destination, and each setCoordinates call writes width and height to the node.
 */
package y.graph;

import y.core.Position;

/**
 * Animates a node's size as a point (width, height) from its size at start; subclasses give the path.
 */
abstract class AbstractPointTransition extends Transition {
    final class SizePoint {
        void setCoordinates(double width, double height) {
            node.setWidth(width);
            node.setHeight(height);
        }
    }

    private final NodeBounds node;
    private final AnimationListener handler;
    final SizePoint point = new SizePoint();
    final Position destination;
    double startX;
    double startY;

    AbstractPointTransition(NodeBounds node, Position destination, AnimationType type, long duration,
            AnimationListener handler) {
        super(type, duration);
        this.node = node;
        this.destination = destination;
        this.handler = handler;
    }

    public void start() {
        startX = node.getWidth();
        startY = node.getHeight();
        if (handler != null) {
            handler.nodeAnimationStarted(node);
            GeometryChangeSupport.beginGeometryChange(node, handler);
        }
        super.start();
    }

    public void finish() {
        if (handler != null) {
            GeometryChangeSupport.endGeometryChange(node, handler);
            handler.nodeAnimationFinished(node);
        }
        super.finish();
    }
}
