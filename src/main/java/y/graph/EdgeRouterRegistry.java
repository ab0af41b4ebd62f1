package y.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A registry that maps configuration keys to sets of edge handler instances.
 *
 */
public final class EdgeRouterRegistry {

    /**
     * defaults is never stored in entries, so lookup, apply and getKeys never see it under any
     * key; only getDefault returns it.
     */
    private final HandlerConfiguration defaults = new HandlerConfiguration("DEFAULT");
    /**
     * Maps each key to its HandlerConfiguration; registering a key again replaces the earlier
     * entry.
     */
    Map entries;
    Set keys;


    /**
     * Creates a new, empty registry.
     */
    EdgeRouterRegistry() {
        defaults.bendHandler = new DefaultBendHandler();
        defaults.pathCalculator = new DefaultPathCalculator();

        entries = new HashMap();
        // Built once over the live key set, so it reflects later register and unregister calls,
        // and callers cannot change the map through it.
        keys = Collections.unmodifiableSet(entries.keySet());
    }


    /**
     * Creates a map that holds the default bend handler and path calculator
     * implementations, keyed by their handler types.
     */
    public Map createDefaultMap() {
        // Each call creates new instances, and the map holds exactly the two entries that register
        // requires, so it can be passed to register as is.
        Map m = new HashMap();
        m.put(BendHandler.class, new DefaultBendHandler());
        m.put(PathCalculator.class, new DefaultPathCalculator());
        return m;
    }


    /**
     * Provides (re-)registration of a set of handlers to be looked up  by the specified key.
     *
     * @param handlerKey handler key under which the registered handlers will be stored and queried
     * @param handlerRegistry  repository of handlers to be registered for the specified handler key,
     *         keyed by handler type.
     * @throws IllegalArgumentException if the repository holds no path calculator or no bend handler
     */
    public void register(String handlerKey, Map handlerRegistry) 
    {
        // Types absent from the map stay null and keys other than the listed classes are ignored;
        // a value that is not an instance of its key class fails the cast with ClassCastException.
        final HandlerConfiguration h = new HandlerConfiguration(handlerKey);

        h.muHandler = (mu) handlerRegistry.get(mu.class);
        h.ydHandler = (yd) handlerRegistry.get(yd.class);
        h.gcHandler = (gC) handlerRegistry.get(gC.class);
        h.yvHandler = (yV) handlerRegistry.get(yV.class);
        h.m9Handler = (m9) handlerRegistry.get(m9.class);
        h.pathCalculator = (PathCalculator) handlerRegistry.get(PathCalculator.class);
        h.xzHandler = (xZ) handlerRegistry.get(xZ.class);
        h.puHandler = (pu) handlerRegistry.get(pu.class);
        h.xeHandler = (xe) handlerRegistry.get(xe.class);
        h.xiHandler = (xI) handlerRegistry.get(xI.class);
        h.bendHandler = (BendHandler) handlerRegistry.get(BendHandler.class);
        h.x9Handler = (x9) handlerRegistry.get(x9.class);
        h.yoHandler = (yO) handlerRegistry.get(yO.class);
        h.ijHandler = (Ij) handlerRegistry.get(Ij.class);
        h.goHandler = (go) handlerRegistry.get(go.class);
        h.yqHandler = (yq) handlerRegistry.get(yq.class);

        // Checked only after every cast and before the put, so a rejected map leaves any earlier
        // registration under the same key in place.
        if (h.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (h.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        // Edges that were given an older configuration for this key are not updated here; they
        // change only when apply is called for them again.
        entries.put(handlerKey, h);
    }


    /**
     * Provides lookup for routing handler instances under a given key.
     *
     * @param key handler key under which the handlers are registered.
     * @param type the handler type to look up.
     * @return the handler registered under the given key for a 
     * specific type, or <code>null</code> if there is none.
     */
    public Object lookup(String key, Class type) {
        // Class identity is compared, so a subclass or any unlisted class yields null, as does a
        // listed class that was absent from the map at registration.
        final HandlerConfiguration h = (HandlerConfiguration) entries.get(key);
        if (h == null) {
            return null;
        }
        if (type == mu.class) {
            return h.muHandler;
        }
        if (type == yd.class) {
            return h.ydHandler;
        }
        if (type == gC.class) {
            return h.gcHandler;
        }
        if (type == yV.class) {
            return h.yvHandler;
        }
        if (type == m9.class) {
            return h.m9Handler;
        }
        if (type == PathCalculator.class) {
            return h.pathCalculator;
        }
        if (type == xZ.class) {
            return h.xzHandler;
        }
        if (type == pu.class) {
            return h.puHandler;
        }
        if (type == xe.class) {
            return h.xeHandler;
        }
        if (type == xI.class) {
            return h.xiHandler;
        }
        if (type == BendHandler.class) {
            return h.bendHandler;
        }
        if (type == x9.class) {
            return h.x9Handler;
        }
        if (type == yO.class) {
            return h.yoHandler;
        }
        if (type == Ij.class) {
            return h.ijHandler;
        }
        if (type == go.class) {
            return h.goHandler;
        }
        if (type == yq.class) {
            return h.yqHandler;
        }
        return null;
    }


    /**
     * Returns the default handler configuration.
     */
    HandlerConfiguration getDefault() {
        return defaults;
    }


    /**
     * Applies the handler instances registered under the specified key to the
     * specified target edge.
     * <p>
     * If the edge already uses these handlers, calling this method does
     * nothing. Otherwise the configuration is set, its {@link Ij} handler
     * (if any) is installed on the edge and the edge is invalidated.
     * </p>
     *
     * @param e the target edge whose handlers are to be configured
     * @param key handler key
     * @throws IllegalArgumentException if no handlers are registered under the key
     * @see EdgeRouterRegistry#lookup(String, Class)
     */
    public void apply(final ConfigurableEdge e, final String key) {
        // Unlike lookup, an unknown key is an error here rather than a null result.
        final HandlerConfiguration h = (HandlerConfiguration) entries.get(key);
        if (h == null) {
            throw new IllegalArgumentException();
        }

        // Reference comparison: applying the same key twice does nothing, but after the key is
        // registered again the new configuration differs and is installed, with invalidation.
        if (ConfigurableEdge.getConfiguration(e) != h) {
            ConfigurableEdge.setConfiguration(e, h);
            if (ConfigurableEdge.getConfiguration(e).ijHandler != null) {
                ConfigurableEdge.getConfiguration(e).ijHandler.install(e);
            }
            e.invalidate();
        }
    }


    /**
     * Returns a read-only view of the key set for handler instances
     * currently held by this registry.
     */
    public Set getKeys() {
        return keys;
    }


    /**
     * Removes the handler definition of the specified key.
     *
     * @param key handler identification
     */
    public void unregister(String key) {
        // An unknown key is ignored; edges already using the removed configuration keep it.
        entries.remove(key);
    }

}
