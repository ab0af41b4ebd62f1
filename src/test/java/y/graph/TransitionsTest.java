/*
 * Tests TransitionOwner's node and edge transitions, each started, driven by interpolate(fraction)
 * and closed by finish(). The listener logs < and > for node start and end and ( and ) for
 * geometry changes, so the log shows the order of events; the owner uses LINEAR timing and a 30 ms
 * duration.
 */
package y.graph;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

import y.core.Interpolator;
import y.core.ValueProvider;
import y.geometry.Point;
import y.model.Edge;

public class TransitionsTest {
    private final StringBuilder log = new StringBuilder();
    private NodeBoundsProvider graph;
    private Edge edge;
    private final AnimationListener listener = new AnimationListener() {
        public void nodeAnimationStarted(NodeBounds n) { log.append("<"); }
        public void nodeAnimationFinished(NodeBounds n) { log.append(">"); }
        // Logs whether the state passed in is still the graph's state for edge, then that state's
        // value 4; graph and edge are set only by the edge test.
        public void edgeAnimationFinished(EdgeState s) {
            log.append(graph.getEdgeState(edge) == s).append(EdgeState.getValues(s)[4]);
        }
        public void geometryChangeStarted(NodeBounds n) { log.append("("); }
        public void geometryChangeFinished(NodeBounds n) { log.append(")"); }
    };
    private final TransitionOwner owner = new TransitionOwner(AnimationType.LINEAR, 30, listener);

    @Test
    public void moveNodeRunsOverItsDuration() {
        NodeBounds n = new NodeBounds();
        Transition t = owner.moveNode(n, new Point(100, 50));
        long begin = System.currentTimeMillis();
        // run() is expected to block for at least the 30 ms and leave n at its target.
        owner.run();
        assertTrue(System.currentTimeMillis() - begin >= 30);
        assertEquals("<()>", log.toString());
        assertEquals(100, n.getX(), 0);
        n.setLocation(0, 0);
        t.start();
        // Replayed from (0, 0), 0.2 of the way to (100, 50) is (20, 10).
        t.interpolate(0.2);
        assertEquals(20, n.getX(), 0);
        assertEquals(10, n.getY(), 0);
    }

    @Test
    public void changeStyleWithGeometry() {
        NodeBounds n = new NodeBounds();
        n.setFillColor(Color.BLACK);
        NodeBounds end = new NodeBounds();
        end.setWidth(40);
        end.setFillColor(Color.WHITE);
        end.setFillColor2(Color.RED);
        end.setLineColor(null);
        Transition t = owner.changeStyle(n, end, true);
        t.start();
        t.interpolate(0.5);
        // 35 is halfway from 30 to end's 40; black to white at 0.5 gives 127.5 per channel, read
        // back as 128.
        assertEquals(35, n.getWidth(), 0);
        assertEquals(new Color(128, 128, 128), n.getFillColor());
        assertEquals(new Color(128, 0, 0), n.getFillColor2());
        // A null end color is not interpolated; only finish() sets it.
        assertEquals(Color.BLACK, n.getLineColor());
        t.finish();
        assertNull(n.getLineColor());
        assertEquals("<()>", log.toString());
    }

    @Test
    public void changeStyleWithoutGeometryAndColorNullRules() {
        // A null on either side gives no interpolator.
        assertNull(ColorInterpolator.create(Color.RED, null));
        // No first fill: both fills stay until finish.
        NodeBounds n = new NodeBounds();
        n.setFillColor(null);
        n.setFillColor2(Color.GREEN);
        NodeBounds end = new NodeBounds();
        end.setWidth(40);
        end.setFillColor2(Color.RED);
        Transition t = owner.changeStyle(n, end, false);
        t.start();
        t.interpolate(0.5);
        // Without geometry the width stays at 30 and no ( or ) is logged.
        assertEquals(30, n.getWidth(), 0);
        assertNull(n.getFillColor());
        assertEquals(Color.GREEN, n.getFillColor2());
        t.finish();
        assertEquals(Color.RED, n.getFillColor2());
        assertEquals("<>", log.toString());
    }

    @Test
    public void resizeLinearAndScaled() {
        NodeBounds n = new NodeBounds();
        n.setHeight(20);
        Transition linear = owner.resizeNode(n, new Point(40, 20));
        linear.start();
        linear.interpolate(0.25);
        // 30 + 0.25 * (40 - 30) = 32.5.
        assertEquals(32.5, n.getWidth(), 0);
        n.setWidth(10);
        // scaleNode multiplies: 10 by 20 times (2, 0.5) gives 20 by 10 at fraction 1.
        Transition scaled = owner.scaleNode(n, new Point(2, 0.5));
        scaled.start();
        scaled.interpolate(1);
        assertEquals(20, n.getWidth(), 0);
        assertEquals(10, n.getHeight(), 0);
        scaled.finish();
        // The resize was started but never finished, "<(", then the scale logged its full "<()>".
        assertEquals("<(<()>", log.toString());
    }

    @Test
    public void edgeStateLivesWhileTheTransitionRuns() {
        graph = new NodeBoundsProvider();
        edge = graph.createEdge(graph.createNode(), graph.createNode());
        Interpolator progress = new Interpolator();
        ValueProvider port = new ValueProvider() {
            public double getValue() { return 10 * progress.getProgress(); }
        };
        Transition t = owner.animateEdge(graph, edge, port, port, new Point(0, 0), new Point(100, 40), progress);
        t.start();
        t.interpolate(0.5);
        double[] values = EdgeState.getValues(graph.getEdgeState(edge));
        // 5 is the port read at progress 0.5, 10 * 0.5, and values[5] is half the target y of 40.
        assertEquals(5, values[0], 0);
        assertEquals(20, values[5], 0);
        t.finish();
        // finish() reports the state while the graph still holds it, then removes it.
        assertEquals("true50.0", log.toString());
        assertNull(graph.getEdgeState(edge));
    }
}
