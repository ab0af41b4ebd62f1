// Stand-in for the graph base library's type y.model.Node: a node that knows its graph and index.
package y.model;

public class Node {
    private final Graph graph;
    private final int index;

    Node(Graph graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public Graph getGraph() {
        return graph;
    }

    public int getIndex() {
        return index;
    }
}
