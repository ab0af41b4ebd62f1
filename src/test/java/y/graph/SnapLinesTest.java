/*
 * Tests how SnapManager gathers snap lines for nodes stacked at x 0: nodeLines receives SnapPoint
 * entries and segmentLines the gap SnapSegments, each tagged with a Tuple of the nodes it comes
 * from.
 */
package y.graph;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import y.model.Node;
import y.util.Tuple;

public class SnapLinesTest {
    private final NodeBoundsProvider graph = new NodeBoundsProvider();
    private final SnapManager manager = new SnapManager();
    private final List nodeLines = new ArrayList();
    private final List segmentLines = new ArrayList();

    private Node node(double y, double height) {
        NodeBounds b = new NodeBounds();
        b.setLocation(0, y);
        b.setHeight(height);
        return graph.createNode(b);
    }

    private double lineY(int i) {
        return ((SnapPoint) nodeLines.get(i)).location.getY();
    }

    @Test
    public void collectsGapSideAndCenterLines() {
        Node a = node(0, 100);
        Node b = node(130, 50);
        manager.collectSnapLines(graph, false, nodeLines, segmentLines);
        assertEquals(6, nodeLines.size());
        SnapSegment gap = (SnapSegment) segmentLines.get(0);
        // a spans 0 to 100 and b 130 to 180, a gap of 30: 115 is the gap's middle, 210 is 180 +
        // 30, and 260 is b's center 155 plus the 105 between the two centers.
        assertEquals(115, lineY(0), 0);
        assertEquals(50, gap.to, 0);
        assertEquals(Tuple.create(a, b, Boolean.FALSE), gap.tag);
        assertEquals(210, lineY(1), 0);
        assertEquals(260, lineY(3), 0);
        assertEquals(Tuple.create(b, Boolean.FALSE), ((SnapPoint) nodeLines.get(3)).tag);
    }

    @Test
    public void noLinesForNarrowGapsOrWhenSwitchedOff() {
        node(0, 100);
        // A gap of 9, from 100 to 109, is expected to give no line at all.
        node(109, 50);
        manager.collectSnapLines(graph, false, nodeLines, segmentLines);
        assertTrue(nodeLines.isEmpty());
        node(300, 10);
        // With distance snapping off, the third node still gives 6 lines but no segments; turning
        // center-distance snapping off too leaves none.
        manager.setDistanceSnapping(false);
        manager.collectSnapLines(graph, true, nodeLines, segmentLines);
        assertEquals(6, nodeLines.size());
        assertTrue(segmentLines.isEmpty());
        manager.setCenterDistanceSnapping(false);
        nodeLines.clear();
        manager.collectSnapLines(graph, true, nodeLines, segmentLines);
        assertTrue(nodeLines.isEmpty());
    }

    @Test
    public void pairTuplesAreEqualWhicheverNodeComesFirst() {
        Node a = node(200, 50);
        Node b = node(0, 100);
        SnapLineCollector c = new SnapLineCollector(manager, graph, nodeLines, segmentLines);
        // Both argument orders give the same (a, b) tuple, so a pair's tag does not depend on
        // which node comes first.
        c.addSnapLines(a, b, true, 100, 200);
        c.addSnapLines(b, a, true, 100, 200);
        assertEquals(Tuple.create(a, b, Boolean.TRUE), ((SnapPoint) segmentLines.get(0)).tag);
        assertEquals(Tuple.create(a, b, Boolean.TRUE), ((SnapPoint) segmentLines.get(1)).tag);
    }
}
