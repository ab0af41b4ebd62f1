// Stand-in for the graph base library's type y.model.Graph: a graph that holds its nodes and creates edges.
package y.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Graph {
    private final List nodes = new ArrayList();

    /** The node's index is its place in creation order. */
    public Node createNode() {
        final Node v = new Node(this, nodes.size());
        nodes.add(v);
        return v;
    }

    public Edge createEdge(Node v, Node w) {
        return new Edge(this);
    }

    /** Read-only live view of the nodes, in creation order. */
    public List getNodes() {
        return Collections.unmodifiableList(nodes);
    }
}
