/*
 * Tests how a NodeLabel on a JPanel picks its current target node from mouse events, shift and its
 * activation key, paints indicators, and drops a replaced provider. Before each test, install()
 * adds node a at x 0 and b at x 50 to a Tracked provider, stores it under NodeLabel.PROVIDER and
 * only then installs the label.
 */
package y.graph;

import static java.awt.event.KeyEvent.VK_A;
import static java.awt.event.KeyEvent.VK_B;
import static java.awt.event.KeyEvent.VK_SHIFT;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class NodeLabelTest {
    /**
     * The extended shift mask, which getModifiersEx reports; the label below is built with the
     * older SHIFT_MASK form.
     */
    static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;

    /** Counts its graph listeners. */
    static class Tracked extends NodeBoundsProvider {
        /**
         * Net count, up on each add and down on each remove, so 0 means every listener added was
         * removed again.
         */
        int listeners;

        public void addGraphListener(PropertyChangeListener l) {
            listeners++;
            super.addGraphListener(l);
        }

        public void removeGraphListener(PropertyChangeListener l) {
            listeners--;
            super.removeGraphListener(l);
        }
    }

    private final Tracked graph = new Tracked();
    private final JPanel view = new JPanel();
    /**
     * VK_A is the activation key; the tests expect its release to look the target up again and
     * other keys to be ignored.
     */
    private final NodeLabel label = new NodeLabel(InputEvent.SHIFT_MASK, VK_A);
    private NodeBounds a, b;

    @Before
    public void install() {
        a = PaintingTest.node(graph, 0, 0, null);
        b = PaintingTest.node(graph, 50, 0, null);
        view.putClientProperty(NodeLabel.PROVIDER, graph);
        label.install(view);
    }

    /**
     * y is always 10; in these tests x 10 falls on a and x 60 on b.
     */
    private void mouse(int id, long when, int modifiers, int x) {
        view.dispatchEvent(new MouseEvent(view, id, when, modifiers, x, 10, 0, false));
    }

    /* Key events go straight to the view's key listener, as its focus manager would send them. */
    private void pressShift() {
        view.getKeyListeners()[0].keyPressed(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, SHIFT, VK_SHIFT, '?'));
    }

    private void release(int code) {
        view.getKeyListeners()[0].keyReleased(new KeyEvent(view, KeyEvent.KEY_RELEASED, 0, 0, code, '?'));
    }

    @Test
    public void modifierChangeReplaysTheNewerMouseEventUnlessALocalOneIsAsNew() {
        mouse(MOUSE_MOVED, 100, 0, 10);
        mouse(MOUSE_DRAGGED, 200, 0, 60);
        pressShift();
        // The drag at 200 is newer than the move at 100, so shift replays the drag as time 201
        // with the shift mask added, and its x 60 makes b the target.
        assertEquals(201, label.lastDragEvent.getWhen());
        assertEquals(SHIFT, label.lastDragEvent.getModifiersEx());
        assertSame(b, NodeLabel.getCurrentTarget(label));

        // The move at 300 is now the newest: replayed as 301, it makes a the target again.
        mouse(MOUSE_MOVED, 300, 0, 10);
        pressShift();
        assertEquals(301, label.lastMoveEvent.getWhen());
        assertSame(a, NodeLabel.getCurrentTarget(label));

        // This press sets the target key to a; its time 301 is as new as the replayed move, so
        // releasing shift is expected to replay nothing.
        mouse(MouseEvent.MOUSE_PRESSED, 301, 0, 10);
        assertSame(a, graph.elementFor(NodeLabel.getTargetKey(label)));
        release(VK_SHIFT);
        assertEquals(301, label.lastMoveEvent.getWhen());
    }

    @Test
    public void painterDrawsBaseThenIndicatorsWithinItsBounds() {
        NodeBounds base = new NodeBounds();
        base.setLocation(20, 20);
        base.setWidth(45);
        base.setFillColor(Color.green);
        Paintable p = label.createPainter(base);
        // The press at x 10 sets the target key, then the move to x 60 makes b the current target.
        mouse(MOUSE_MOVED, 1, SHIFT, 10);
        mouse(MouseEvent.MOUSE_PRESSED, 2, SHIFT, 10);
        mouse(MOUSE_MOVED, 3, SHIFT, 60);
        int red = Color.red.getRGB();
        // the current target only, over the base
        assertEquals(red, PaintingTest.paint(p).getRGB(50, 0));
        assertEquals(Color.green.getRGB(), PaintingTest.paint(p).getRGB(28, 25));
        // paintAll is static, so the finally block resets it even when an assertion fails, keeping
        // it from leaking into later tests.
        try {
            // with paintAll the target key as well
            NodeBounds.paintAll = true;
            assertEquals(red, PaintingTest.paint(p).getRGB(28, 25));
            // without the modifier the current target is not shown
            mouse(MOUSE_MOVED, 4, 0, 60);
            assertEquals(red, PaintingTest.paint(p).getRGB(28, 25));
            // (51, 1) is in b but above the base, so with b's indicator gone the pixel stays 0,
            // fully transparent.
            assertEquals(0, PaintingTest.paint(p).getRGB(51, 1));
        } finally {
            NodeBounds.paintAll = false;
        }
    }

    @Test
    public void activationKeyProviderReplacementAndUninstall() {
        // a becomes the target here, then moves to x 200, leaving no node under x 10.
        mouse(MOUSE_MOVED, 100, SHIFT, 10);
        mouse(MouseEvent.MOUSE_PRESSED, 101, SHIFT, 10);
        a.setLocation(200, 0);
        // While locked, releasing VK_A keeps the old target; VK_B, not the activation key, changes
        // nothing even when unlocked.
        label.setLocked(true);
        release(VK_A);
        assertSame(a, NodeLabel.getCurrentTarget(label));
        label.setLocked(false);
        release(VK_B);
        assertSame(a, NodeLabel.getCurrentTarget(label));
        // Unlocked, this release looks again at x 10 and finds no node.
        release(VK_A);
        assertNull(NodeLabel.getCurrentTarget(label));

        // a replaced provider loses the label's listener and target key; the label follows the new one
        Tracked other = new Tracked();
        NodeBounds c = PaintingTest.node(other, 0, 0, null);
        // Replacing the property is expected to clear the target key, move the label's listener
        // from graph to other, and find other's node c, at (0, 0), under x 10.
        view.putClientProperty(NodeLabel.PROVIDER, other);
        assertNull(NodeLabel.getTargetKey(label));
        assertEquals(0, graph.listeners);
        assertEquals(1, other.listeners);
        assertSame(c, NodeLabel.getCurrentTarget(label));

        c.setLocation(200, 0);
        label.uninstall();
        assertEquals(0, other.listeners);
        release(VK_A);
        assertSame(c, NodeLabel.getCurrentTarget(label));
        assertEquals(0, view.getKeyListeners().length);
    }
}
