package y.graph;

/**
 * The bend handler type of an edge handler configuration; every configuration has one.
 */
public interface BendHandler {
}
