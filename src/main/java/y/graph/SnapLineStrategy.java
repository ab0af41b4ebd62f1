/*
 * Gives subclasses the vertical relation of every unordered node pair: y1 is the lower of the two
 * bottom edges and y2 the higher of the two top edges.
 */
package y.graph;

import java.util.List;

import y.model.Node;

/**
 * Hands each node pair of a graph, with the vertical gap between them, to addSnapLines.
 */
abstract class SnapLineStrategy {

    /** The earlier node is the source; the gap is negative when the nodes overlap. */
    void collect(NodeBoundsProvider graph, boolean highlight) {
        final List nodes = graph.getNodes();
        // Each pair is visited exactly once, so n nodes give n(n-1)/2 calls.
        for (int i = 0; i < nodes.size(); i++) {
            final Node u = (Node) nodes.get(i);
            final NodeBounds a = graph.getNodeBounds(u);
            for (int j = i + 1; j < nodes.size(); j++) {
                final Node v = (Node) nodes.get(j);
                final NodeBounds b = graph.getNodeBounds(v);
                // Example: a spans y 0 to 10 and b spans y 30 to 50, so y1 = 10 and y2 = 30, a gap
                // of 20. If b started at 5 instead, y2 = 5 would be below y1 = 10.
                addSnapLines(u, v, highlight, Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight()),
                        Math.max(a.getY(), b.getY()));
            }
        }
    }

    protected abstract void addSnapLines(Node source, Node target, boolean highlight, double y1, double y2);
}
