// Stand-in for the graph base library's type y.util.DefaultCopyFactory: copies as plain nodes and edges.
package y.util;

import y.core.CopyFactory;
import y.model.Edge;
import y.model.Graph;
import y.model.Node;

public class DefaultCopyFactory implements CopyFactory {
    public Node copyNode(Graph graph, Node v) {
        return graph.createNode();
    }

    public Edge copyEdge(Graph graph, Node v, Node w, Edge e) {
        return graph.createEdge(v, w);
    }
}
