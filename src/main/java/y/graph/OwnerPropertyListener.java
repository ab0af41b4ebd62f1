/*
 * On a property-map change, detaches this owner's value from the old map and gives the component's
 * current map an owner entry.
 */
package y.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import y.model.PropertyMap;

class OwnerPropertyListener implements PropertyChangeListener {
    private final PropertyOwner owner;

    OwnerPropertyListener(PropertyOwner owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent ev) {
        PropertyMap oldMap = (PropertyMap) ev.getOldValue();
        // Removes the key only while it still holds this owner's own value, so other owners'
        // entries survive.
        if (oldMap != null
                && oldMap.get(
                        PropertyOwner.KEY) == PropertyOwner.getOwnValue(owner)) {
            oldMap.remove(
                    PropertyOwner.KEY);
        }

        // Puts the own value only if findValue finds none, leaving any existing value alone.
        if (PropertyOwner.findValue(owner.component
                .getPropertyMap()) == null) {
            owner.component.getPropertyMap().put(
                    PropertyOwner.KEY,
                    PropertyOwner.getOwnValue(owner));
        }
    }
}
