/*
 * Keeps six doubles in a fixed array; getValues hands out that array itself, so writes through it
 * change the state directly.
 */
package y.graph;

/**
 * An animated edge's state: source and target port values, source point x, y, target point x, y.
 */
public final class EdgeState {
    private final double[] values = new double[6];

    /** The state's values, live. */
    public static double[] getValues(EdgeState state) {
        return state.values;
    }
}
