package app.graph.tree;

/**
 * A part of a realizer configuration, keyed by this type.
 */
public interface NodeVisualConfig {
}
