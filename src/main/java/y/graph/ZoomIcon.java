/*
 * Draws a 16-pixel zoom button: a white square with a black plus for zoom-in or a minus for
 * zoom-out.
 */
package y.graph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ZoomIcon implements Icon {
    private final boolean zoomIn;

    private final ZoomControl owner;

    ZoomIcon(ZoomControl control, boolean zoomIn) {
        owner = control;
        this.zoomIn = zoomIn;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Draws on a copy so the colour change does not reach the caller's graphics; the copy is
        // disposed at the end.
        g = g.create();
        g.setColor(Color.white);
        // The 14-pixel fill starts one pixel in, leaving the top and left edges unpainted.
        g.fillRect(x + 1, y + 1, 15 - 1, 15 - 1);

        g.setColor(Color.black);
        if (zoomIn) {
            g.drawLine(x + 8, y + 4, x + 8, y + 12);
            g.drawLine(x + 4, y + 8, x + 12, y + 8);
            if (NodeBounds.paintAll) {
                g.drawLine(x + 4, y + 8, x + 12, y + 8);
            }
        } else {
            g.drawLine(x + 4, y + 8, x + 12, y + 8);
        }

        g.dispose();
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
