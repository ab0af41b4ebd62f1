// Stand-in for the graph base library's type y.model.Edge: an edge that knows its graph.
package y.model;

public class Edge {
    private final Graph graph;

    Edge(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }
}
