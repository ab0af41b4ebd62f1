// Stand-in for the graph base library's type y.core.CopyFactory: copies nodes and edges into a graph.
package y.core;

import y.model.Edge;
import y.model.Graph;
import y.model.Node;

public interface CopyFactory {
    Node copyNode(Graph graph, Node v);

    /** v and w are the copies of e's ends. */
    Edge copyEdge(Graph graph, Node v, Node w, Edge e);
}
