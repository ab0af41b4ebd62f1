/*
 * Puts an owner's value into a component's PropertyMap under KEY only when nothing is stored there
 * yet, so the first owner on a component wins. Each owner also listens for the component's
 * propertyMap replacements. MapComponent is a component whose map can be swapped and which
 * announces the swap.
 */
package y.graph;

import javax.swing.JComponent;

import y.model.PropertyMap;

/**
 * Keeps a value in the property map of a component under {@link #KEY}, unless another value is
 * there already, and moves it along when the component's map is replaced.
 */
public class PropertyOwner {
    /** The key owners keep their value under. */
    public static final Object KEY = "PropertyOwner.value";

    final MapComponent component;
    private final Object value;

    public PropertyOwner(MapComponent component, Object value) {
        this.component = component;
        this.value = value;
        // A value already under KEY is kept, and this owner's value is not stored.
        if (findValue(component.getPropertyMap()) == null) {
            component.getPropertyMap().put(KEY, value);
        }
        component.addPropertyChangeListener("propertyMap", new OwnerPropertyListener(this));
    }

    static Object getOwnValue(PropertyOwner owner) {
        return owner.value;
    }

    /**
     * @return the value an owner keeps in the map, or null
     */
    static Object findValue(PropertyMap map) {
        return map.get(KEY);
    }

    /**
     * A component whose property map can be replaced; listeners hear of it as "propertyMap".
     */
    public static class MapComponent extends JComponent {
        private PropertyMap map = new PropertyMap();

        public PropertyMap getPropertyMap() {
            return map;
        }

        public void setPropertyMap(PropertyMap map) {
            PropertyMap old = this.map;
            this.map = map;
            // Component.firePropertyChange skips the event when the old and new maps are equal, so
            // setting the same map again notifies nobody.
            firePropertyChange("propertyMap", old, map);
        }
    }
}
