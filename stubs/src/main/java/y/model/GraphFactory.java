// Stand-in for the graph base library's type y.model.GraphFactory: creates graphs, and nodes and edges from hints.
package y.model;

public interface GraphFactory {
    Graph createGraph(Object hints);

    Node createNode(Graph graph, Object hint);

    Edge createEdge(Graph graph, Node v, Node w, Object hint);
}
