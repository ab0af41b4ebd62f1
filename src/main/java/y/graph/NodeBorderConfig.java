package y.graph;

/**
 * A part of a realizer configuration, keyed by this type.
 */
public interface NodeBorderConfig {
}
