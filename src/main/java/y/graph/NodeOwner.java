/*
 * Runs a NodeCollector over each node of the graph in iteration order and returns the list it was
 * given. The collector decides what goes into the list.
 */
package y.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import y.a.visit.NodeVisitor;
import y.model.Graph;
import y.model.Node;

/**
 * Hands out the nodes of a graph as a walk over it visits them.
 */
public class NodeOwner {
    private final Graph graph;

    public NodeOwner(Graph graph) {
        this.graph = graph;
    }

    /**
     * Walks the graph's nodes in its own order and returns them as visited.
     */
    public List collectNodes() {
        ArrayList nodes = new ArrayList();
        NodeVisitor visitor = new NodeCollector(this, nodes);
        for (Iterator i = graph.getNodes().iterator(); i.hasNext();) {
            visitor.visitNode((Node) i.next());
        }
        return nodes;
    }
}
