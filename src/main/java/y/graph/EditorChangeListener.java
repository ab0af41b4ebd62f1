package y.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener that can be used by a {@link NodeLabel} in order to react to
 * a replaced {@link NodeBoundsProvider}: the label's listener is removed from
 * the old one and the label's state is updated.
 */
class EditorChangeListener implements PropertyChangeListener {

    private final NodeLabel label;


    /**
     * Creates a listener for the given label.
     */
    EditorChangeListener(final NodeLabel label) {
        this.label = label;
    }


    public void propertyChange(PropertyChangeEvent event) {
        // Only the old provider is handled; the listener is not added to the new one here.
        if (NodeLabel.getGraphListener(label) != null
            && event.getOldValue() instanceof NodeBoundsProvider) {
            /* detach the label's listener from the replaced instance */
            ((NodeBoundsProvider) event.getOldValue()).removeGraphListener(NodeLabel.getGraphListener(label));
            NodeLabel.setGraphListener(label, null);
        }
        // Runs for every property change, whether or not a listener was detached.
        label.updateState();
    }

}
