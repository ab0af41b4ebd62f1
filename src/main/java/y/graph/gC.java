package y.graph;

/**
 * An edge handler type, the key of its handler in an edge handler configuration.
 */
public interface gC {
}
