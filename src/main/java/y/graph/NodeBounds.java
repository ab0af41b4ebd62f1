/*
 * Holds one node's rectangle and three colors, and paints a plain or gradient fill plus an
 * outline. Copies carry the same geometry and color objects. The paint bounds widen the rectangle
 * by one unit for the outline. createPainter puts two bounds into a painter as its base and
 * overlay keys.
 */
package y.graph;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import y.geom.Rect;

/**
 * The node realizer of this package: a rectangle and its colors; a second fill color makes the
 * fill a gradient.
 */
public class NodeBounds {
    /** Whether a label paints the target-key indicator besides the current target's. */
    public static boolean paintAll;
    /** Whether snap line pair tuples list the target node first. */
    public static boolean reverseOrder;

    /**
     * A new node starts 30 by 30 at the origin, light gray with a black outline and no second fill
     * color.
     */
    private double x, y, width = 30, height = 30;
    private Color fillColor = Color.LIGHT_GRAY, fillColor2, lineColor = Color.BLACK;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public Color getFillColor2() {
        return fillColor2;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setFillColor(Color c) {
        fillColor = c;
    }

    public void setFillColor2(Color c) {
        fillColor2 = c;
    }

    public void setLineColor(Color c) {
        lineColor = c;
    }

    /**
     * Color objects are shared rather than copied; java.awt.Color is immutable.
     */
    public NodeBounds createCopy() {
        final NodeBounds c = new NodeBounds();
        c.setLocation(x, y);
        c.width = width;
        c.height = height;
        c.fillColor = fillColor;
        c.fillColor2 = fillColor2;
        c.lineColor = lineColor;
        return c;
    }

    /** Fills and outlines the rectangle; a null color paints nothing. */
    public void paint(Graphics2D gfx) {
        final Rectangle2D r = new Rectangle2D.Double(x, y, width, height);
        if (fillColor != null) {
            // The gradient runs from the top-left corner in fillColor to the bottom-right corner
            // in fillColor2. Bounds (0,0,30,30) give a gradient from (0,0) to (30,30).
            gfx.setPaint(fillColor2 == null ? (Paint) fillColor
                    : new GradientPaint((float) x, (float) y, fillColor, (float) (x + width), (float) (y + height), fillColor2));
            gfx.fill(r);
        }
        if (lineColor != null) {
            gfx.setPaint(lineColor);
            gfx.draw(r);
        }
    }

    /** Returns a painter that draws these bounds, then the overlay on top. */
    public Paintable createPainter(NodeBounds overlay) {
        final BoundsPainter painter = new BoundsPainter();
        // The values painter.createNode returns for these bounds and for the overlay become the
        // painter's base and overlay keys.
        painter.setBaseKey(painter.createNode(this));
        painter.setOverlayKey(painter.createNode(overlay));
        return painter;
    }

    public Rect getFrame() {
        return new Rect(x, y, width, height);
    }

    /** Where paint may draw: the rectangle widened by one for the outline. */
    Rectangle getPaintBounds() {
        // getBounds rounds outward to whole units, and grow adds one on every side. For example,
        // (0.5,0,30,30) becomes (0,0,31,30) and then (-1,-1,33,32).
        final Rectangle r = new Rectangle2D.Double(x, y, width, height).getBounds();
        r.grow(1, 1);
        return r;
    }
}
