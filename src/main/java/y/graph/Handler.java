package y.graph;

/**
 * A paintable that can additionally be handed a paint context.
 */
public interface Handler extends Paintable {

    /**
     * @param context the context to handle
     */
    void handle(PaintContext context);
}
