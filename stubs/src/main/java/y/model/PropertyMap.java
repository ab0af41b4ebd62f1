// Stand-in for the graph base library's type y.model.PropertyMap: a component's map of properties by key.
package y.model;

import java.util.HashMap;

public class PropertyMap {
    private final HashMap values = new HashMap();

    public Object get(Object key) {
        return values.get(key);
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }

    public void remove(Object key) {
        values.remove(key);
    }
}
