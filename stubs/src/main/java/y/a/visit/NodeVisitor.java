// Stand-in for the graph base library's type y.a.visit.NodeVisitor: told of each node a walk visits.
package y.a.visit;

import y.model.Node;

public interface NodeVisitor {
    void visitNode(Node node);
}
