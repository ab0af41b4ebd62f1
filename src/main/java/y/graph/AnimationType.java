/*
 * LINEAR returns the fraction unchanged, so half the duration gives progress 0.5.
 */
package y.graph;

/** How a transition's progress follows time. */
public enum AnimationType {
    LINEAR {
        double apply(double f) {
            return f;
        }
    };

    /** The progress, 0 to 1, for the given fraction of the duration. */
    abstract double apply(double f);
}
