/*
 * Visitor that appends each visited node, in visit order, to the caller's list, which keeps
 * growing across visits.
 */
package y.graph;

import java.util.ArrayList;

import y.a.visit.NodeVisitor;
import y.model.Node;

class NodeCollector implements NodeVisitor {
    private final NodeOwner owner;
    private final ArrayList nodes;

    NodeCollector(NodeOwner owner, ArrayList nodes) {
        this.owner = owner;
        this.nodes = nodes;
    }

    public void visitNode(Node node) {
        nodes.add(node);
    }
}
