package y.graph;

/**
 * The bend handler an edge uses when it is given no other.
 */
public class DefaultBendHandler implements BendHandler {
}
