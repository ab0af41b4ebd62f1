/*
 * Tests three owners: ZoomControl's step buttons and their plus and minus icons, PropertyOwner
 * moving its value when its component's property map is replaced, and NodeOwner listing a graph's
 * nodes.
 */
package y.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import y.model.Graph;
import y.model.PropertyMap;

public class OwnersTest {

    @Test
    public void zoomButtonsStepTheFactorAndTheirIconsDrawPlusAndMinus() {
        ZoomControl control = new ZoomControl();
        control.zoomIn.doClick();
        assertEquals(1.25, control.getZoom(), 0);
        // Two steps down from 1.25 are expected to give 0.8; the tolerance covers rounding, while
        // the single step up is checked exactly.
        control.zoomOut.doClick();
        control.zoomOut.doClick();
        assertEquals(0.8, control.getZoom(), 1e-12);

        BufferedImage img = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.blue);
        g.fillRect(0, 0, 32, 16);
        // The 16x16 icons sit side by side on a blue image, zoom-in at x 0 and zoom-out at x 16;
        // paintIcon must leave the Graphics color as it found it.
        control.zoomIn.getIcon().paintIcon(control, g, 0, 0);
        control.zoomOut.getIcon().paintIcon(control, g, 16, 0);
        assertEquals(Color.blue, g.getColor());
        // (8, 4) is on the plus sign's upright stroke and black, while the same spot in the minus
        // icon is white; (20, 8) lies on the minus bar, and the corner (15, 15) keeps the blue.
        assertEquals(Color.black.getRGB(), img.getRGB(8, 4));
        assertEquals(Color.white.getRGB(), img.getRGB(24, 4));
        assertEquals(Color.black.getRGB(), img.getRGB(20, 8));
        assertEquals(Color.blue.getRGB(), img.getRGB(15, 15));
    }

    @Test
    public void ownValueMovesToAReplacedMapOnlyFromItsOwnAndIntoAFreeOne() {
        PropertyOwner.MapComponent c = new PropertyOwner.MapComponent();
        PropertyMap old = c.getPropertyMap(), fresh = new PropertyMap(), taken = new PropertyMap();
        Object mine = new Object(), other = new Object();
        // The owner stores mine under KEY in c's map; replacing the map is expected to move it out
        // of old and into fresh.
        new PropertyOwner(c, mine);
        c.setPropertyMap(fresh);
        assertNull(old.get(PropertyOwner.KEY));
        assertEquals(mine, fresh.get(PropertyOwner.KEY));
        // another owner's value stays in the old map and is not replaced in the new one
        fresh.put(PropertyOwner.KEY, other);
        taken.put(PropertyOwner.KEY, other);
        // fresh's value now belongs to another owner, so it stays, and taken's value is not
        // overwritten either.
        c.setPropertyMap(taken);
        assertEquals(other, fresh.get(PropertyOwner.KEY));
        assertEquals(other, taken.get(PropertyOwner.KEY));
    }

    @Test
    public void nodeOwnerCollectsNodesInVisitOrder() {
        Graph graph = new Graph();
        List nodes = Arrays.asList(graph.createNode(), graph.createNode(), graph.createNode());
        assertEquals(nodes, new NodeOwner(graph).collectNodes());
    }
}
