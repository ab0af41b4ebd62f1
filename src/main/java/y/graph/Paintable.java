package y.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that draws itself and tells the area it draws in.
 */
public interface Paintable {

    /**
     * @param gfx context for drawing
     */
    void paint(Graphics2D gfx);

    /**
     * @return a rectangle covering everything paint draws
     */
    Rectangle getBounds();
}
