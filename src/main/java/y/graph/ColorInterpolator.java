/*
 * Builds colours between two endpoints by blending each RGBA channel on its own; create returns
 * null instead of an instance when an endpoint is missing.
 */
package y.graph;

import java.awt.Color;

/**
 * Blends two colors, alpha included.
 */
final class ColorInterpolator {
    private final Color from, to;

    private ColorInterpolator(Color from, Color to) {
        this.from = from;
        this.to = to;
    }

    /** Null if either color is null: nothing to blend. */
    static ColorInterpolator create(Color from, Color to) {
        return from == null || to == null ? null : new ColorInterpolator(from, to);
    }

    /** From at 0, to at 1, each channel on a straight line. */
    Color colorAt(double t) {
        return new Color(mix(from.getRed(), to.getRed(), t), mix(from.getGreen(), to.getGreen(), t),
                mix(from.getBlue(), to.getBlue(), t), mix(from.getAlpha(), to.getAlpha(), t));
    }

    private static int mix(int a, int b, double t) {
        // Rounds to the nearest integer: blending 0 and 255 at 0.5 gives round(127.5) = 128. t
        // must stay within 0 to 1, or a channel can leave 0 to 255 and the Color constructor
        // throws IllegalArgumentException.
        return (int) Math.round(a + (b - a) * t);
    }
}
