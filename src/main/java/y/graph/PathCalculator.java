package y.graph;

/**
 * The path calculator type of an edge handler configuration; every configuration has one.
 */
public interface PathCalculator {
}
