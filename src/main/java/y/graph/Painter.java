package y.graph;

import java.awt.Graphics2D;

/**
 * Interface for classes that implement custom drawing.
 */
public interface Painter {

    /**
     * @param gfx context for drawing
     */
    public void paint( Graphics2D gfx, int x, int y, int w, int h );
}
