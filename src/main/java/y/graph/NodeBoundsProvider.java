/*
 * Stores per-node bounds and per-edge data in maps beside the base Graph. Each created node or
 * edge is announced to graph listeners after its data is stored. Edges may also get a transitional
 * EdgeState, which is handled separately. getBaseBounds joins the painted areas of the nodes named
 * by the base and overlay keys.
 */
package y.graph;

import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import y.model.Edge;
import y.model.Graph;
import y.model.Node;

/**
 * Graph whose nodes carry {@link NodeBounds} and edges {@link EdgeData}. Graph listeners hear
 * of each node and edge created ("node"/"edge", the element as new value). Base and overlay
 * keys name the two nodes a painter draws.
 */
public class NodeBoundsProvider extends Graph {
    private final Map bounds = new HashMap();
    private final Map edgeData = new HashMap();
    private final Map edgeStates = new HashMap();
    /**
     * Events are fired with a null old value and a new element, so every creation is delivered.
     */
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private NodeBounds defaultBounds;
    private Object baseKey;
    private Object overlayKey;

    public NodeBoundsProvider() {
        defaultBounds = new NodeBounds();
    }

    /** Takes over the template's default node bounds, as a copy. */
    public NodeBoundsProvider(NodeBoundsProvider template) {
        // Takes none of the template's stored bounds, edge data or keys.
        defaultBounds = template.defaultBounds.createCopy();
    }

    /** Nodes created without bounds get a copy of these. */
    public void setDefaultNodeBounds(NodeBounds b) {
        // Stored as given, not copied, so later changes to b show up in nodes created afterwards.
        defaultBounds = b;
    }

    public Node createNode() {
        return createNode(defaultBounds.createCopy());
    }

    public Node createNode(NodeBounds b) {
        final Node v = super.createNode();
        // Stored before the event fires, so a listener can already look the bounds up.
        bounds.put(v, b);
        listeners.firePropertyChange("node", null, v);
        return v;
    }

    public Edge createEdge(Node v, Node w) {
        return createEdge(v, w, new EdgeData());
    }

    public Edge createEdge(Node v, Node w, EdgeData data) {
        final Edge e = super.createEdge(v, w);
        edgeData.put(e, data);
        listeners.firePropertyChange("edge", null, e);
        return e;
    }

    public NodeBounds getNodeBounds(Node v) {
        return (NodeBounds) bounds.get(v);
    }

    public EdgeData getEdgeData(Edge e) {
        return (EdgeData) edgeData.get(e);
    }

    /** Gives the edge a new transitional state. */
    public EdgeState addEdgeState(Edge e) {
        final EdgeState s = new EdgeState();
        // Replaces any earlier state of the edge.
        edgeStates.put(e, s);
        return s;
    }

    /** The edge's transitional state, or null when it is not animated. */
    public EdgeState getEdgeState(Edge e) {
        return (EdgeState) edgeStates.get(e);
    }

    public void removeEdgeState(EdgeState s) {
        // Removes one mapping whose value equals s, found through the values view without needing
        // the edge.
        edgeStates.values().remove(s);
    }

    public void addGraphListener(PropertyChangeListener l) {
        listeners.addPropertyChangeListener(l);
    }

    public void removeGraphListener(PropertyChangeListener l) {
        listeners.removePropertyChangeListener(l);
    }

    public Object getBaseKey() {
        return baseKey;
    }

    public void setBaseKey(Object key) {
        baseKey = key;
    }

    public Object getOverlayKey() {
        return overlayKey;
    }

    public void setOverlayKey(Object key) {
        overlayKey = key;
    }

    /** Looked up like any other element. */
    public NodeBounds baseElementFor(Object key) {
        return elementFor(key);
    }

    /** The bounds of the node the key names, or null. */
    public NodeBounds elementFor(Object key) {
        // Any key that is not a node with stored bounds gives null.
        return (NodeBounds) bounds.get(key);
    }

    /** Covers what the base element and, if its key is set, the overlay element paint. */
    public Rectangle getBaseBounds() {
        // The base key must name a node with bounds. Example: base paint bounds (-1,-1,32,32) and
        // an overlay of 30 by 30 at (40,0), whose paint bounds are (39,-1,32,32), join to
        // (-1,-1,72,32).
        final Rectangle r = baseElementFor(baseKey).getPaintBounds();
        if (overlayKey != null) {
            r.add(elementFor(overlayKey).getPaintBounds());
        }
        return r;
    }
}
