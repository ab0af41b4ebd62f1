/*
 * A Swing panel whose two icon buttons both use this panel as their action listener. The handler
 * tells the buttons apart by event source, multiplies or divides the zoom by STEP, and then fires
 * the change.
 */
package y.graph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A control with a zoom-in and a zoom-out button. It holds a zoom factor that the buttons raise
 * and lower by one step; listeners hear of each change as the property "zoom".
 */
public class ZoomControl extends JPanel implements ActionListener {
    /** The factor one step multiplies or divides the zoom by. */
    public static final double STEP = 1.25;

    final JButton zoomIn = new JButton(new ZoomIcon(this, true));
    final JButton zoomOut = new JButton(new ZoomIcon(this, false));
    /**
     * Starts at 1. Steps compound: two zoom-ins give 1.5625, and one zoom-in followed by one
     * zoom-out returns to 1.
     */
    private double zoom = 1;

    public ZoomControl() {
        zoomIn.addActionListener(this);
        zoomOut.addActionListener(this);
        add(zoomIn);
        add(zoomOut);
    }

    public double getZoom() {
        return zoom;
    }

    public void actionPerformed(ActionEvent e) {
        double old = zoom;
        // Any source other than zoomIn, including the zoom-out button, divides.
        zoom = e.getSource() == zoomIn ? zoom * STEP : zoom / STEP;
        firePropertyChange("zoom", old, zoom);
    }
}
