/*
 * Forwards bounds insets, the bounds-enabled flag, minimal bounds and size limits to whatever
 * realizer getCurrentRealizer returns at the time of the call, so switching the current realizer
 * also switches these answers. Each getter first asks the current realizer for its NodeBounds or
 * SizeConstraints and falls back to a neutral value when either is null. Each setter does nothing
 * in those cases.
 */
package app.graph.tree;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import y.graph.NodeRealizer;
import y.graph.ProxyNodeRealizer;
import y.graph.SizeConstraints;
import y.m.k;
import y.m.v;

public class NodeRealizerProxy extends ProxyNodeRealizer implements NodeBounds, SizeConstraints {
    public NodeRealizerProxy() {
        super();
    }

    public NodeRealizerProxy(NodeRealizer nr) {
        super(nr);
    }
  
    /**
     * The copy is a fresh proxy wrapping the realizer passed in, not one built from this proxy's
     * own realizers.
     */
    public NodeRealizer createCopy(NodeRealizer nr){
        return new NodeRealizerProxy(nr);
    }

    //delegate each method call to the realizer in focus
    public v getBoundsInsets() {
        NodeRealizer nr = getCurrentRealizer();
        // Zero insets on all four sides stand for no delegate.
        if(nr == null) return new v(0.0,0.0,0.0,0.0);
        NodeBounds tmp = nr.getNodeBounds();
        return tmp == null ? new v(0.0,0.0,0.0,0.0) : tmp.getBoundsInsets();
    }
    public void setBoundsInsets(Insets i) {
        // The java.awt.Insets overload converts to v and reuses the v setter, so both forms share
        // one null-handling path.
        setBoundsInsets(new v(i));
    }
    public void setBoundsInsets(v i){
        NodeRealizer nr = getCurrentRealizer();
        if(nr == null) return;
        NodeBounds tmp = nr.getNodeBounds();
        if(tmp != null) tmp.setBoundsInsets(i);
    }
  
    public boolean isBoundsEnabled() {
        NodeRealizer nr = getCurrentRealizer();
        if(nr == null) return false;
        NodeBounds tmp = nr.getNodeBounds();
        return tmp == null ? false : tmp.isBoundsEnabled();
    }
    public void setBoundsEnabled(boolean b) {
        NodeRealizer nr = getCurrentRealizer();
        if(nr == null) return;
        NodeBounds tmp = nr.getNodeBounds();
        if(tmp != null) tmp.setBoundsEnabled(b);
    }
  
    public Rectangle2D getMinimalBounds() {
        NodeRealizer nr = getCurrentRealizer();
        // A width and height of -1 make java.awt.Rectangle report isEmpty as true, so callers see
        // empty minimal bounds rather than a real zero-sized box at the origin.
        if(nr == null) return new Rectangle(0,0,-1,-1);
        NodeBounds tmp = nr.getNodeBounds();
        return tmp == null ? new Rectangle(0,0,-1,-1) : tmp.getMinimalBounds();
    }
  
    public k getMinimumSize() {
        NodeRealizer nr = getCurrentRealizer();
        // A minimum of 0 by 0 places no lower limit on the size.
        if(nr == null) return new k(0.0,0.0);
        SizeConstraints tmp = nr.getSizeConstraints();
        return tmp == null ? new k(0.0,0.0) : tmp.getMinimumSize();
    }
  
    /**
     * The fallback here is Double.MAX_VALUE in both coordinates, whereas getMinimumSize falls back to
     * zero.
     */
    public k getMaximumSize() {
        NodeRealizer nr = getCurrentRealizer();
        if(nr == null) return new k(Double.MAX_VALUE,Double.MAX_VALUE);
        SizeConstraints tmp = nr.getSizeConstraints();
        return tmp == null ? new k(Double.MAX_VALUE,Double.MAX_VALUE) : tmp.getMaximumSize();
    }
}
