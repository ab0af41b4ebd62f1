/*
 * Builds NodeBoundsProvider graphs and moves node bounds and edge data from source elements onto
 * new ones. When the source element's graph is a NodeBoundsProvider, the target graph must be one
 * as well, or the cast throws ClassCastException. Node bounds are copied through unwrapNode and
 * edge data through unwrapEdge. Other elements are handled by a plain createNode/createEdge call
 * or by the shared DefaultCopyFactory.
 */
package y.graph;

import java.util.Map;

import y.core.CopyFactory;
import y.model.Edge;
import y.model.Graph;
import y.model.GraphFactory;
import y.model.Node;
import y.util.DefaultCopyFactory;

/**
 * Graph and copy factory that creates {@link NodeBoundsProvider} graphs and
 * carries the {@link NodeBounds} and edge data of the original elements over
 * to the created ones.
 */
public class DelegatingNodeFactory implements CopyFactory, GraphFactory {

    /**
     * Static and shared by all instances; it only handles nodes and edges whose graph is not a
     * NodeBoundsProvider.
     */
    private static final CopyFactory delegate = new DefaultCopyFactory();

    public Graph createGraph(Object hints) {
        // A NodeBoundsProvider hint is passed to the new graph's constructor; any other hint,
        // including null, gives an empty provider.
        if (hints instanceof NodeBoundsProvider) {
            return new NodeBoundsProvider((NodeBoundsProvider) hints);
        } else {
            return new NodeBoundsProvider();
        }
    }

    public Node createNode(Graph nodeFactory, Object hint) {
        if (hint instanceof Node) {
            final Node v = (Node) hint;
            if (v.getGraph() instanceof NodeBoundsProvider) {
                final NodeBoundsProvider nrp = (NodeBoundsProvider) v.getGraph();
                // The hint node's bounds go through unwrapNode, so the new node gets createCopy()
                // of them rather than the hint's own object.
                return ((NodeBoundsProvider) (nodeFactory)).createNode(unwrapNode(nrp.getNodeBounds(v)));
            }
        }
        return nodeFactory.createNode();
    }

    public Edge createEdge(Graph edgeFactory, Node v, Node w, Object hint) {
        if (hint instanceof Edge) {
            final Edge e = (Edge) hint;
            if (e.getGraph() instanceof NodeBoundsProvider) {
                final NodeBoundsProvider nrp = (NodeBoundsProvider) e.getGraph();
                return ((NodeBoundsProvider) (edgeFactory)).createEdge(v, w, unwrapEdge(nrp.getEdgeData(e)));
            }
        }
        return edgeFactory.createEdge(v, w);
    }


    /**
     * Subclasses can override this to change what edge data a new or copied edge receives; by
     * default it passes src.duplicate() rather than src itself.
     */
    protected EdgeData unwrapEdge(final EdgeData src) {
        return src.duplicate();
    }


    public Node copyNode(Graph nodeFactory, Node v) {
        Graph source = v.getGraph();
        if (source instanceof NodeBoundsProvider) {
            return ((NodeBoundsProvider) nodeFactory).createNode(unwrapNode(((NodeBoundsProvider) source).getNodeBounds(v)));
        }
        return delegate.copyNode(nodeFactory, v);
    }


    protected NodeBounds unwrapNode(final NodeBounds src) {
        return src.createCopy();
    }


    public Edge copyEdge(Graph factory, Node v, Node w, Edge e) {
        Graph source = e.getGraph();
        if (source instanceof NodeBoundsProvider) {
            return ((NodeBoundsProvider) factory).createEdge(v, w, 
                    unwrapEdge(((NodeBoundsProvider) source).getEdgeData(e)));
        }
        return delegate.copyEdge(factory, v, w, e);
    }


    public Graph createGraph() {
        return new NodeBoundsProvider();
    }

    /**
     * All data is carried per element in copyNode and copyEdge, so nothing is done before the copy
     * or after it.
     */
    public void preCopy(Graph from, Graph to) {
        // NOP
    }

    public void postCopy(Graph from, Graph to, Map oldNodesToNewNodes, Map oldEdgesToNewEdges) {
        // NOP
    }

}
