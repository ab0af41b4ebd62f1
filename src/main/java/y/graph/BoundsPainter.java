/*
 * Paints the base-key element, then the overlay-key element over it, but reports only the base
 * bounds.
 */
package y.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class BoundsPainter extends NodeBoundsProvider implements Paintable {

    public void paint(Graphics2D gfx) {
        baseElementFor(getBaseKey()).paint(gfx);
        elementFor(getOverlayKey()).paint(gfx);
    }

    public Rectangle getBounds() {
        return getBaseBounds();
    }
}
