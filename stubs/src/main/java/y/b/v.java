// Stand-in for the graph base library's type y.b.v: a mapper from keys to values.
package y.b;

import java.util.HashMap;
import java.util.Map;

public class v {
  private final Map values = new HashMap();

  public Object get(Object key) {
    return values.get(key);
  }

  /** Maps the key to the value. */
  public void m(Object key, Object value) {
    values.put(key, value);
  }
}
