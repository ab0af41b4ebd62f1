/*
 * Callback handed the edge a configuration is applied to.
 */
package y.graph;

/**
 * An edge handler that is installed on the edge its configuration is applied to.
 */
public interface Ij {

    void install(ConfigurableEdge edge);
}
