/*
 * Tests three registries built on one pattern: a map from a key class to a handler is registered
 * under a name, parts are looked up by exact key class, and applying a name to an object is
 * expected to install the map only when it changed since that object last got it, re-registering
 * counting as a change. The edge, realizer and port registries are covered in turn, then their
 * errors for incomplete maps and unknown names.
 */
package y.graph;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;
import y.a.bM;

public class RegistriesTest {

    /**
     * Static so the handler instances inside registry maps can reach them; each test resets them
     * to 0 before counting.
     */
    static int installs, proxyRuns;

    static class CountingIj implements Ij {
        public void install(ConfigurableEdge edge) {
            installs++;
        }
    }

    /** Sets size and text, which both refreshes must already see. */
    static class SizingProxy implements NodeProxyConfig {
        /**
         * Each run writes "run N", so the text shows how often the proxy ran.
         */
        public void apply(GenericNodeRealizer r) {
            proxyRuns++;
            r.setSize(80, 40);
            r.getLabel().setText("run " + proxyRuns);
        }
    }

    @Test
    public void edgeRegistryAppliesHandlersToEdges() {
        EdgeRouterRegistry reg = ConfigurableEdge.getRegistry();
        ConfigurableEdge e = new ConfigurableEdge();
        assertSame(reg.getDefault(), ConfigurableEdge.getConfiguration(e));
        // Lookup matches the key class exactly: the default BendHandler is a DefaultBendHandler,
        // yet that class as key gives null.
        reg.register("plain", reg.createDefaultMap());
        Map own = reg.createDefaultMap();
        own.put(Ij.class, new CountingIj());
        reg.register("own", own);
        assertSame(own.get(BendHandler.class), reg.lookup("own", BendHandler.class));
        assertNull(reg.lookup("own", DefaultBendHandler.class));
        assertNull(reg.lookup("plain", Ij.class));
        // A live view: it loses "own" after the unregister below.
        java.util.Set keys = reg.getKeys();
        assertTrue(keys.contains("plain") && keys.contains("own"));

        installs = 0;
        // The second apply of the same map installs nothing and leaves the revision at 1;
        // re-registering "own" makes the next apply install again, and switching to "plain", which
        // has no Ij entry, raises the revision to 3 without an install.
        reg.apply(e, "own");
        reg.apply(e, "own");
        assertEquals(1, installs);
        assertEquals(1, e.revision);
        reg.register("own", own);
        reg.apply(e, "own");
        assertEquals(2, installs);
        assertEquals(2, e.revision);
        reg.apply(e, "plain");
        assertEquals(2, installs);
        assertEquals(3, e.revision);

        reg.unregister("own");
        assertFalse(keys.contains("own"));
        assertNull(reg.lookup("own", BendHandler.class));
    }

    @Test
    public void realizerRegistryAppliesProxyBeforeRefresh() {
        RealizerConfigRegistry reg = GenericNodeRealizer.getRegistry();
        GenericNodeRealizer r = new GenericNodeRealizer();
        assertSame(reg.getDefaultConfiguration(), r.configuration);
        Map proxied = reg.createMap();
        proxied.put(NodeProxyConfig.class, new SizingProxy());
        reg.addConfiguration("proxied", proxied);
        Map shaped = reg.createMap();
        NodeShapeConfig shape = new NodeShapeConfig() {};
        shaped.put(NodeShapeConfig.class, shape);
        reg.addConfiguration("shaped", shaped);
        assertSame(shape, reg.getConfigurationPart("shaped", NodeShapeConfig.class));
        assertNull(reg.getConfigurationPart("shaped", NodeProxyConfig.class));
        assertNull(reg.getConfigurationPart("shaped", shape.getClass()));

        proxyRuns = 0;
        // As with edges, the second apply of the unchanged map is skipped, so the proxy runs once;
        // its size and text are expected in layoutWidth, layoutHeight and content afterwards.
        reg.applyConfiguration(r, "proxied");
        reg.applyConfiguration(r, "proxied");
        assertEquals(1, proxyRuns);
        assertEquals(80, r.layoutWidth, 0);
        assertEquals(40, r.layoutHeight, 0);
        assertEquals("run 1", r.content);
        reg.addConfiguration("proxied", proxied);
        reg.applyConfiguration(r, "proxied");
        assertEquals("run 2", r.content);

        // The constructor taking a name and map applies the map itself (the proxy's third run)
        // without registering "own".
        GenericNodeRealizer own = new GenericNodeRealizer("own", proxied);
        assertEquals("run 3", own.content);
        assertFalse(reg.getConfigurationNames().contains("own"));

        reg.removeConfiguration("shaped");
        assertFalse(reg.getConfigurationNames().contains("shaped"));
        assertTrue(reg.getConfigurationNames().contains("proxied"));
    }

    @Test
    public void portRegistryAppliesConfigsToLoaders() {
        NodePortConfigs reg = PortConfigLoader.getConfigs();
        PortConfigLoader loader = new PortConfigLoader();
        assertSame(reg.getDefaultConfig(), loader.config);
        Map m = reg.newMap();
        bM handler = new bM() {};
        m.put(bM.class, handler);
        reg.register("one", m);
        reg.register("two", reg.newMap());
        java.util.Set names = reg.getNames();
        assertSame(handler, reg.lookup("one", bM.class));
        assertNull(reg.lookup("two", bM.class));
        assertNull(reg.lookup("one", handler.getClass()));

        // An unchanged map keeps the loader's PortConfig object; after re-registering, a new one
        // carrying the handler replaces it.
        reg.applyConfig(loader, "one");
        PortConfig first = loader.config;
        reg.applyConfig(loader, "one");
        assertSame(first, loader.config);
        reg.register("one", m);
        reg.applyConfig(loader, "one");
        assertNotSame(first, loader.config);
        assertSame(handler, loader.config.bmHandler);

        reg.unregister("two");
        // names was read before the unregister and is expected to reflect it, so getNames is a
        // live view.
        assertTrue(names.contains("one"));
        assertFalse(names.contains("two"));
    }

    @Test
    public void registriesRejectBadMapsAndUnknownNames() {
        EdgeRouterRegistry edges = ConfigurableEdge.getRegistry();
        Map m = edges.createDefaultMap();
        edges.register("kept", m);
        // Each part is put back before the next check, so only one is missing at a time.
        Object calc = m.remove(PathCalculator.class);
        assertIae("Need PathCalculator instance!", edges, m);
        m.put(PathCalculator.class, calc);
        m.remove(BendHandler.class);
        assertIae("Need BendHandler instance!", edges, m);
        // A PathCalculator under the BendHandler key is expected to fail with ClassCastException
        // and leave the first "kept" registration, with its DefaultBendHandler, in place; the
        // edits to m since then did not reach it.
        m.put(BendHandler.class, calc);
        try {
            edges.register("kept", m);
            fail();
        } catch (ClassCastException expected) {
        }
        assertTrue(edges.lookup("kept", BendHandler.class) instanceof DefaultBendHandler);
        try {
            // An unknown name fails with IllegalArgumentException in each registry.
            edges.apply(new ConfigurableEdge(), "missing");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            GenericNodeRealizer.getRegistry().applyConfiguration(new GenericNodeRealizer(), "missing");
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("Given configuration for GenericNodeRealizer does not exist: \"missing\"", ex.getMessage());
        }
        try {
            PortConfigLoader.getConfigs().applyConfig(new PortConfigLoader(), "missing");
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("NodePort configuration does not exist: \"missing\"", ex.getMessage());
        }
    }

    /**
     * Registers m as "kept" and expects IllegalArgumentException with exactly this message.
     */
    private static void assertIae(String message, EdgeRouterRegistry reg, Map m) {
        try {
            reg.register("kept", m);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals(message, ex.getMessage());
        }
    }
}
