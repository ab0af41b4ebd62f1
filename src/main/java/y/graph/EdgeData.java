/*
 * Carries an edge's line colour, black by default; duplicate returns a separate EdgeData, so a
 * later setLineColor on either leaves the other unchanged.
 */
package y.graph;

import java.awt.Color;

/**
 * The data an edge of a {@link NodeBoundsProvider} carries: its line color.
 */
public class EdgeData {
    private Color lineColor = Color.BLACK;

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color c) {
        lineColor = c;
    }

    /** New data with the same values. */
    public EdgeData duplicate() {
        final EdgeData d = new EdgeData();
        d.lineColor = lineColor;
        return d;
    }
}
