/*
 * Paints a label's base element and, if the label has a decoration, indicators for its current
 * target and its target-key element, and reports bounds that cover what was drawn.
 */
package y.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import y.geom.Rect;

class LabelPainter extends NodeBoundsProvider implements Paintable {
    private final NodeLabel label;

    LabelPainter(NodeLabel label) {
        this.label = label;
    }

    public void paint(Graphics2D gfx) {
        baseElementFor(getBaseKey()).paint(gfx);
        if (NodeLabel.hasDecoration(label)) {
            if (label.isInteractive() && NodeLabel.getCurrentTarget(label) != null) {
                label.paintIndicator(gfx, NodeLabel.getCurrentTarget(label));
                // When paintAll is false, an interactive label with a current target paints only
                // that indicator and skips the target-key indicator.
                if (!NodeBounds.paintAll) {
                    return;
                }
            }
            if (NodeLabel.getTargetKey(label) != null) {
                label.paintIndicator(gfx, label.getBoundsSource()
                        .elementFor(NodeLabel.getTargetKey(label)));
            }
        }
    }

    public Rectangle getBounds() {
        Rectangle r = getBaseBounds();
        if (NodeLabel.hasDecoration(label)) {
            if (NodeLabel.getTargetKey(label) != null) {
                NodeBounds b = label.getBoundsSource()
                        .elementFor(NodeLabel.getTargetKey(label));
                // Grows the rectangle to cover the outline around the target-key element; union
                // returns a new rectangle.
                r = r.union(label.outlineOf(b).getBounds())
                        .getBounds();
            }
            if (label.isInteractive() && NodeLabel.getCurrentTarget(label) != null) {
                Rect bb = NodeLabel.getCurrentTarget(label).getFrame();
                // Adding both corners of the current target's frame stretches r to contain the
                // whole frame.
                r.add(bb.getX(), bb.getY());
                r.add(bb.getX() + bb.getWidth(), bb.getY() + bb.getHeight());
            }
        }
        return r;
    }
}
