/*
 * Callback that adjusts a GenericNodeRealizer in place.
 */
package y.graph;

/**
 * The realizer configuration part that is applied to a realizer before its layout and content
 * are refreshed.
 */
public interface NodeProxyConfig {

    void apply(GenericNodeRealizer realizer);
}
