/*
 * Checks that DelegatingNodeFactory gives a new graph its template's default node bounds, and that
 * created or copied nodes and edges get their own copies of the source's bounds and edge data.
 * Elements of a plain Graph go through the default copying path.
 */
package y.graph;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

import y.model.Edge;
import y.model.Graph;
import y.model.Node;

public class DelegatingNodeFactoryTest {
    private final DelegatingNodeFactory f = new DelegatingNodeFactory();

    @Test
    public void createsAndCopiesWithCopiesOfBoundsAndEdgeData() {
        NodeBoundsProvider template = new NodeBoundsProvider();
        NodeBounds wide = new NodeBounds();
        wide.setWidth(70);
        template.setDefaultNodeBounds(wide);
        // The template's default bounds, width 70, carry over to nodes of the new graph.
        NodeBoundsProvider g = (NodeBoundsProvider) f.createGraph(template);
        Node u = g.createNode();
        assertEquals(70, g.getNodeBounds(u).getWidth(), 0);
        g.getNodeBounds(u).setFillColor(Color.RED);
        Edge e = g.createEdge(u, u);
        g.getEdgeData(e).setLineColor(Color.BLUE);

        NodeBoundsProvider h = (NodeBoundsProvider) f.createGraph(null);
        // Both createNode with a source node and copyNode must copy the bounds rather than share
        // them.
        Node[] nodes = {f.createNode(h, u), f.copyNode(h, u)};
        for (Node v : nodes) {
            assertNotSame(g.getNodeBounds(u), h.getNodeBounds(v));
            assertEquals(Color.RED, h.getNodeBounds(v).getFillColor());
        }
        // Both edge paths must likewise copy the edge data, keeping the blue line.
        Edge[] edges = {f.createEdge(h, nodes[0], nodes[1], e), f.copyEdge(h, nodes[0], nodes[1], e)};
        for (Edge c : edges) {
            assertNotSame(g.getEdgeData(e), h.getEdgeData(c));
            assertEquals(Color.BLUE, h.getEdgeData(c).getLineColor());
        }
    }

    @Test
    public void elementsOfOtherGraphsGoThroughTheDefaultCopyFactory() {
        Graph plain = new Graph();
        Node a = plain.createNode();
        Edge e = plain.createEdge(a, a);
        // A plain Graph as the template still yields a NodeBoundsProvider.
        NodeBoundsProvider h = (NodeBoundsProvider) f.createGraph(plain);
        Node v = f.copyNode(h, a);
        assertSame(v, h.getNodes().get(0));
        assertNotNull(h.getEdgeData(f.copyEdge(h, v, v, e)));
        // createEdge called on the plain graph itself gives an edge of that graph.
        assertSame(plain, f.createEdge(plain, a, a, e).getGraph());
    }
}
