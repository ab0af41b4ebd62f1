/*
 * Animates a node's fill, second fill and line colors, and optionally its x, y, width and height,
 * toward an end style. A copy of the node taken at construction is the start state and is also
 * what restore() goes back to. start() must run before interpolate(), because it builds the three
 * color interpolators that interpolate() reads. finish() sets the end colors directly and drops
 * the interpolators.
 */
package y.graph;

import java.awt.Color;

/**
 * A transition that animates the colors and, optionally, the geometry of a
 * node from its current state to the state of a given end style.
 */
final class NodeStyleTransition extends Transition {

    private final NodeBounds restoreStyle;
    private final NodeBounds endStyle;
    private final NodeBounds node;
    private final boolean animateGeometry;
    private ColorInterpolator[] paintInterpolators;
    private final AnimationListener handler;

    public NodeStyleTransition(
            final NodeBounds node,
            final NodeBounds style, 
            final boolean animateGeometry,
            final AnimationType type,
            final long duration,
            final AnimationListener handler)
    {
        super(type, duration);
        this.handler = handler;
        // The snapshot is taken here rather than in start(), so changes made to the node in
        // between are not part of the start state.
        restoreStyle = node.createCopy();
        this.endStyle = style;
        this.node = node;
        this.animateGeometry = animateGeometry;
        this.paintInterpolators = null;
    }


    public void start() {
        final Color s = restoreStyle.getFillColor();
        final Color s2 = restoreStyle.getFillColor2();
        final Color e = endStyle.getFillColor();
        final Color e2 = endStyle.getFillColor2();
        // A second fill color only counts when its first fill color is non-null.
        Color s3 = s == null ? null : s2;
        Color e3 = e == null ? null : e2;
        
        // Example: start fill red with no second fill, end fill blue with second fill green. Then
        // s3 is null and e3 is green, so s3 becomes red and the second fill runs from red to
        // green. If both s3 and e3 are null, they stay null.
        if (s3 != null || e3 != null) {
            // interpolate between existing endpoints
            if (s3 == null) {
                s3 = s;
            }
            if (e3 == null) {
                e3 = e;
            }
        } 

        // Index 0 is the fill color, 1 the second fill and 2 the line color; interpolate() relies
        // on this order.
        paintInterpolators = new ColorInterpolator[] {
            ColorInterpolator.create(s, e),
            ColorInterpolator.create(s3, e3),
            ColorInterpolator.create(restoreStyle.getLineColor(), endStyle.getLineColor())
        };

        if (handler != null) {
            handler.nodeAnimationStarted(node);
            if (animateGeometry) {
                GeometryChangeSupport.beginGeometryChange(node, handler);
            }
        }

        super.start();
    }


    public void interpolate(double t1) {
        final double t0 = 1-t1;
        if (animateGeometry) {
            // Each bound is a linear blend; for x going from 10 to 30 at t = 0.25, this gives
            // 0.75*10 + 0.25*30 = 15.
            node.setX(t0*restoreStyle.getX() + t1*endStyle.getX());
            node.setY(t0*restoreStyle.getY() + t1*endStyle.getY());
            node.setWidth(t0*restoreStyle.getWidth() + t1*endStyle.getWidth());
            node.setHeight(t0*restoreStyle.getHeight() + t1*endStyle.getHeight());
        }
        
        // Each color channel is set only when its interpolator is non-null; otherwise the node
        // keeps its color for that channel.
        if (null != paintInterpolators[0]) {
            node.setFillColor(paintInterpolators[0].colorAt(t1));
        }

        if (null != paintInterpolators[1]) {
            node.setFillColor2(paintInterpolators[1].colorAt(t1));
        }

        if (null != paintInterpolators[2]) {
            node.setLineColor(paintInterpolators[2].colorAt(t1));
        }
    }


    public void finish() {
        if (handler != null) {
            // This condition matches the one in start(), so endGeometryChange is called only when
            // beginGeometryChange was.
            if (animateGeometry) {
                GeometryChangeSupport.endGeometryChange(node, handler);
            }
            handler.nodeAnimationFinished(node);
        }

        paintInterpolators = null;
        // The colors are set straight from the end style, so they end exactly there even if the
        // last interpolate step was below 1; geometry is not reset here.
        node.setFillColor(endStyle.getFillColor());
        node.setFillColor2(endStyle.getFillColor2());
        node.setLineColor(endStyle.getLineColor());
        super.finish();
    }

    /**
     * Geometry is restored only when it was animated, while all three colors are always restored
     * from the snapshot.
     */
    void restore() {
        if (animateGeometry) {
            node.setX(restoreStyle.getX());
            node.setY(restoreStyle.getY());
            node.setWidth(restoreStyle.getWidth());
            node.setHeight(restoreStyle.getHeight());
        }

        node.setFillColor(restoreStyle.getFillColor());
        node.setFillColor2(restoreStyle.getFillColor2());
        node.setLineColor(restoreStyle.getLineColor());
    }
}
