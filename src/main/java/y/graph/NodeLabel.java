/*
 * Tracks which provider node lies under the mouse in a view, and lets a press made while the
 * modifier is held pick that node as the target key. Mouse moves and drags record the event and
 * the modifier state, then call updateState. updateState also runs on provider changes and at
 * install. It registers the label as the provider's graph listener, drops a stale target key and
 * recomputes the current node. Static accessors expose the label's private state to other classes
 * of the package.
 */
package y.graph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JComponent;

import y.model.Node;

/**
 * Input helper installed on a view component. It follows the mouse over the provider the view
 * holds as client property {@link #PROVIDER}: the node under the mouse is its current target.
 * While the modifier is held the label is interactive: it shows the current target, and a mouse
 * press makes that node its target key. Its indicators are painted by a
 * {@link #createPainter painter}.
 */
public class NodeLabel extends MouseAdapter implements PropertyChangeListener {
    /** The view's client property that holds the label's provider. */
    public static final String PROVIDER = "NodeLabel.provider";

    /**
     * Set by install and read by every later call. The label always works on whatever provider
     * this view holds at that moment.
     */
    JComponent view;
    /**
     * Moves and drags are kept apart so updateState can use whichever is newer.
     */
    MouseEvent lastMoveEvent;
    MouseEvent lastDragEvent;
    MouseEvent lastLocalEvent;

    private final int modifierMask;
    private final int activationKey;
    /**
     * True between install and uninstall; updateState registers the graph listener only while it
     * is set.
     */
    private boolean installed;
    private boolean locked;
    private boolean modifierActive;
    private Node currentNode;
    /**
     * A Node of the provider, set on press. updateState clears it once the provider has no bounds
     * for it.
     */
    private Object targetKey;
    /**
     * Non-null once the label is registered on a provider. updateState checks it so it registers
     * only once, until uninstall clears it.
     */
    private PropertyChangeListener graphListener;
    private EditorChangeListener editorListener;
    private ModifierKeyForwarder keyForwarder;

    /**
     * @param modifierMask the InputEvent mask of the modifier that makes the label interactive
     * @param activationKey the key code whose release updates the state, 0 for none
     */
    public NodeLabel(int modifierMask, int activationKey) {
        this.modifierMask = modifierMask;
        this.activationKey = activationKey;
    }

    /**
     * Starts listening to the view's mouse, keys and provider.
     */
    public void install(JComponent view) {
        this.view = view;
        // Must be set before updateState below, which registers the graph listener only on an
        // installed label.
        installed = true;
        view.addMouseListener(this);
        view.addMouseMotionListener(this);
        editorListener = new EditorChangeListener(this);
        view.addPropertyChangeListener(PROVIDER, editorListener);
        // A forwarder that is already set is reused and not added again. setKeyForwarder can reset
        // it to null so the next install adds a new one.
        if (keyForwarder == null) {
            keyForwarder = new ModifierKeyForwarder(this);
            view.addKeyListener(keyForwarder);
        }
        updateState();
    }

    /**
     * Stops listening; the key listener leaves the view at the next key release.
     */
    public void uninstall() {
        installed = false;
        view.removeMouseListener(this);
        view.removeMouseMotionListener(this);
        view.removePropertyChangeListener(PROVIDER, editorListener);
        // The view must still hold a provider here. Clearing graphListener lets the next install
        // register again.
        getBoundsSource().removeGraphListener(graphListener);
        graphListener = null;
    }

    /**
     * A locked label ignores modifier changes and the activation key and shows no current target.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Returns a painter that draws the given base, then this label's indicators.
     */
    public Paintable createPainter(NodeBounds base) {
        LabelPainter painter = new LabelPainter(this);
        painter.setBaseKey(painter.createNode(base));
        return painter;
    }

    public NodeBoundsProvider getBoundsSource() {
        return (NodeBoundsProvider) view.getClientProperty(PROVIDER);
    }

    /**
     * Listens to the provider it works on, drops a target key that it does not hold, then takes
     * the node under the newer of the last move and drag as its current target.
     */
    public void updateState() {
        NodeBoundsProvider provider = getBoundsSource();
        if (installed && graphListener == null) {
            graphListener = this;
            provider.addGraphListener(this);
        }
        // A target key that names no node of the current provider, for example after the view got
        // a different provider, is dropped; a null key stays null.
        if (provider.elementFor(targetKey) == null) {
            targetKey = null;
        }
        // The drag wins only if it is strictly newer than the last move. A move at 100 and a drag
        // at 150 pick the drag; equal times pick the move.
        MouseEvent e = lastDragEvent != null
                && (lastMoveEvent == null || lastMoveEvent.getWhen() < lastDragEvent.getWhen())
                ? lastDragEvent : lastMoveEvent;
        currentNode = null;
        // With no event yet, the loop does not run and there is no current node. Otherwise every
        // node is tested, and where frames overlap the last hit in the provider's order wins.
        for (Iterator i = provider.getNodes().iterator(); e != null && i.hasNext();) {
            Node node = (Node) i.next();
            // The ring's bounds are the whole frame, so any point inside the frame counts, not
            // only a point on the ring.
            if (outlineOf(provider.getNodeBounds(node)).getBounds().contains(e.getX(), e.getY())) {
                currentNode = node;
            }
        }
        view.repaint();
    }

    /** The provider's nodes changed. */
    public void propertyChange(PropertyChangeEvent e) {
        updateState();
    }

    public void mouseMoved(MouseEvent e) {
        lastMoveEvent = e;
        // Uses getModifiers, so the mask must be one of the InputEvent masks that method reports.
        // mousePressed later reads this stored state.
        modifierActive = (e.getModifiers() & modifierMask) != 0;
        updateState();
    }

    public void mouseDragged(MouseEvent e) {
        lastDragEvent = e;
        modifierActive = (e.getModifiers() & modifierMask) != 0;
        updateState();
    }

    public void mousePressed(MouseEvent e) {
        lastLocalEvent = e;
        if (isInteractive()) {
            // Uses the modifier state from the last move or drag, not from this press. Pressing
            // over empty space sets the key to null and so clears the target.
            targetKey = currentNode;
            view.repaint();
        }
    }

    boolean isActive() {
        return installed && !locked;
    }

    /**
     * Unlike isActive, this ignores whether the label is installed, while isActive ignores the
     * modifier.
     */
    boolean isInteractive() {
        return modifierActive && !locked;
    }

    int getModifierMask() {
        return modifierMask;
    }

    /**
     * Fills the outline of the given node's frame.
     */
    void paintIndicator(Graphics2D gfx, NodeBounds target) {
        gfx.setColor(Color.red);
        gfx.fill(outlineOf(target));
    }

    /**
     * @return a two pixel ring along the inside of the node's frame
     */
    Shape outlineOf(NodeBounds b) {
        // Example: a 30 by 30 frame at (10,10), minus the 26 by 26 rectangle at (12,12), leaves a
        // ring 2 wide. A frame narrower or lower than 4 has an empty inner rectangle, so the whole
        // frame remains.
        Area ring = new Area(new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
        ring.subtract(new Area(new Rectangle2D.Double(
                b.getX() + 2, b.getY() + 2, b.getWidth() - 4, b.getHeight() - 4)));
        return ring;
    }

    /** Indicators are painted only while the label is installed. */
    static boolean hasDecoration(NodeLabel label) {
        return label.installed;
    }

    static NodeBounds getCurrentTarget(NodeLabel label) {
        // Looks the current node up in the view's current provider; gives null when there is no
        // current node.
        return label.currentNode == null ? null : label.getBoundsSource().getNodeBounds(label.currentNode);
    }

    static Object getTargetKey(NodeLabel label) {
        return label.targetKey;
    }

    static boolean isModifierActive(NodeLabel label) {
        return label.modifierActive;
    }

    static boolean isLocked(NodeLabel label) {
        return label.locked;
    }

    static boolean isInstalled(NodeLabel label) {
        return label.installed;
    }

    static int getActivationKey(NodeLabel label) {
        return label.activationKey;
    }

    static PropertyChangeListener getGraphListener(NodeLabel label) {
        return label.graphListener;
    }

    static void setGraphListener(NodeLabel label, PropertyChangeListener listener) {
        label.graphListener = listener;
    }

    static void setKeyForwarder(NodeLabel label, ModifierKeyForwarder forwarder) {
        label.keyForwarder = forwarder;
    }
}
