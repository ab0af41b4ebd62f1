package y.graph;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

/**
 * Key listener that forwards modifier key changes to a {@link NodeLabel} by
 * replaying its last mouse drag or move event with the updated modifiers.
 * It removes itself once the label is no longer installed.
 */
class ModifierKeyForwarder implements KeyListener {

    private final NodeLabel label;


    /** 
     * Creates a listener for a given label.
     */
    ModifierKeyForwarder (final NodeLabel label) {
        this.label = label;
    }


    /**
     * Replays only when the masked modifier state differs from what the label records and both a
     * move and a drag have been seen. The newer of the two is replayed, and a tie replays the
     * move. Replays carry the key event's extended modifiers and a timestamp one above the copied
     * event, e.g. 500 becomes 501.
     */
    private void forwardModifierEvent(final KeyEvent e) {
        if (label.isActive()
                 && ((e.getModifiers() & label.getModifierMask()) != 0) != NodeLabel.isModifierActive(label)
                 && label.lastMoveEvent != null
                 && label.lastDragEvent != null) {
            if (label.lastMoveEvent.getWhen() < label.lastDragEvent.getWhen()) {
                /* the last drag is more recent than the last move; nothing
                 * is sent if a local event is at least as recent as the drag
                 */
                if (label.lastLocalEvent != null && label.lastLocalEvent.getWhen() >= label.lastDragEvent.getWhen()) {
                    return;
                }
                /* forward the drag of the view again, with updated modifiers */
                label.mouseDragged(new MouseEvent(
                        label.lastDragEvent.getComponent(),
                        label.lastDragEvent.getID(),
                        1+label.lastDragEvent.getWhen(),
                        e.getModifiersEx(),
                        label.lastDragEvent.getX(),
                        label.lastDragEvent.getY(),
                        0,
                        false));
                return;
            }
            /* if there is no more recent local event we send our last mouse
             * move again, but with updated modifiers
             */
            if (label.lastLocalEvent == null || label.lastLocalEvent.getWhen() < label.lastMoveEvent.getWhen()) {
                label.mouseMoved(new MouseEvent(
                        label.lastMoveEvent.getComponent(),
                        label.lastMoveEvent.getID(),
                        1+label.lastMoveEvent.getWhen(),
                        e.getModifiersEx(),
                        label.lastMoveEvent.getX(),
                        label.lastMoveEvent.getY(),
                        0,
                        false));
            }
        }
    }

    /** nop */
    public void keyTyped(KeyEvent e) {}

    public void keyPressed(KeyEvent e) {
        forwardModifierEvent(e);
    }

    public void keyReleased(KeyEvent e) {
        forwardModifierEvent(e);

        /* if the label is installed and not locked, we check for the
         * activation key
         */
        if (!NodeLabel.isLocked(label)
                && NodeLabel.isInstalled(label)
                && NodeLabel.getActivationKey(label) != 0
                && e.getKeyCode() == NodeLabel.getActivationKey(label))
        {
            label.updateState();
        }

        // Checked last, so a release that uninstalls the label is still forwarded before the
        // listener detaches.
        if (!NodeLabel.isInstalled(label)) {
            /* label is not installed anymore, so this listener detaches itself */
            label.view.removeKeyListener(this);
            NodeLabel.setKeyForwarder(label, null);
        }
    }

}
