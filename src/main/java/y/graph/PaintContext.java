package y.graph;

/**
 * What a {@link Handler} is handed while painting; it names the painting it belongs to.
 */
public interface PaintContext {
}
