// Stand-in for the graph base library's type y.util.Tuple: an ordered group of values, equal by value.
package y.util;

import java.util.Arrays;

public final class Tuple {
    private final Object[] values;

    private Tuple(Object[] values) {
        this.values = values;
    }

    public static Tuple create(Object a, Object b) {
        return new Tuple(new Object[] {a, b});
    }

    public static Tuple create(Object a, Object b, Object c) {
        return new Tuple(new Object[] {a, b, c});
    }

    public boolean equals(Object o) {
        return o instanceof Tuple && Arrays.equals(values, ((Tuple) o).values);
    }

    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
