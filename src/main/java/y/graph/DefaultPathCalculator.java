package y.graph;

/**
 * The path calculator an edge uses when it is given no other.
 */
public class DefaultPathCalculator implements PathCalculator {
}
