/*
 * Every edge starts with the shared registry's default HandlerConfiguration; the package-private
 * static getter and setter let registry code read and replace an edge's configuration, and
 * invalidate raises a revision counter that drawers compare against.
 */
package y.graph;

/**
 * An edge whose handlers are set by the edge router registry. A new edge uses the registry's
 * default handlers.
 */
public class ConfigurableEdge {

    /**
     * Created once when the class loads, so every edge shares this one registry.
     */
    private static final EdgeRouterRegistry registry = new EdgeRouterRegistry();

    private HandlerConfiguration configuration = registry.getDefault();
    /**
     * Advanced by each invalidation, so whoever drew the edge at an older revision draws it again.
     */
    int revision;

    /**
     * Returns the one registry of edge handlers.
     */
    public static EdgeRouterRegistry getRegistry() {
        return registry;
    }

    static HandlerConfiguration getConfiguration(ConfigurableEdge e) {
        return e.configuration;
    }

    static void setConfiguration(ConfigurableEdge e, HandlerConfiguration h) {
        e.configuration = h;
    }

    /**
     * Marks the edge's drawn state as outdated.
     */
    public void invalidate() {
        // After Integer.MAX_VALUE calls the counter wraps to Integer.MIN_VALUE, so only a change
        // of value is meaningful, not its order.
        revision++;
    }
}
