/*
 * Shared helpers for painting tests, plus one test of NodeBounds' own painter: node() adds a
 * placed, filled NodeBounds to a provider, and paint() renders a Paintable into a clear 120x90
 * ARGB image, failing on any drawn pixel outside getBounds().
 */
package y.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaintingTest {
    static NodeBounds node(NodeBoundsProvider g, int x, int y, Color fill) {
        NodeBounds nb = new NodeBounds();
        nb.setLocation(x, y);
        nb.setFillColor(fill);
        g.createNode(nb);
        return nb;
    }

    /** Paints into a clear image; every pixel drawn must lie within the bounds. */
    static BufferedImage paint(Paintable p) {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_ARGB);
        p.paint(img.createGraphics());
        Rectangle r = p.getBounds();
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                // A fresh ARGB image is all 0, so any nonzero pixel was drawn and must lie in the
                // bounds.
                assertTrue(img.getRGB(x, y) == 0 || r.contains(x, y));
            }
        }
        return img;
    }

    @Test
    public void boundsPainterDrawsBaseThenOverlay() {
        NodeBoundsProvider g = new NodeBoundsProvider();
        // The green node is the base; the blue one at (20, 20) is painted over it.
        BufferedImage img = paint(node(g, 0, 0, Color.green).createPainter(node(g, 20, 20, Color.blue)));
        assertEquals(Color.green.getRGB(), img.getRGB(10, 10));
        assertEquals(Color.blue.getRGB(), img.getRGB(25, 25));
    }
}
