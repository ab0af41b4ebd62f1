/*
 * Builds graphs and nodes for a graph hierarchy. A new graph takes over the listeners of the
 * instance it is created from, and, when that instance is a Graph2D, also its default node
 * realizer and hierarchy factory. A new node gets a NodeRealizerProxy holding copies of two
 * template realizers. The default template sits at index 0 and the selected template at index 1,
 * and GroupStateListener reads exactly these indices when switching a node between group and
 * non-group state.
 */
package app.graph.tree;

import java.awt.Color;
import java.util.Iterator;

import y.graph.Graph2D;
import y.graph.Graph2DListener;
import y.graph.HierarchyFactory;
import y.graph.NodeRealizer;
import y.graph.ProxyNodeRealizer;
import y.graph.SelectionListener;
import y.p.K;
import y.p.U;

/**
 * A graph factory whose nodes get proxy realizers that switch
 * between a default and a selected realizer.
 */
public class TreeNodeRealizerFactory extends HierarchyFactory {
  
  /**
   * The realizer used for nodes whose user data is not a graph.
   */
  private NodeRealizer defaultRealizer;
  /**
   * The realizer used for nodes whose user data is a graph.
   */
  private NodeRealizer selectedRealizer;
  /**
   * Indicates whether created nodes get the proxy realizer itself
   * instead of the realizer the proxy currently shows.
   */
  private boolean reuseRealizer;
  
  public TreeNodeRealizerFactory() {
    super();
    // The templates are set up at construction, so createRealizer has both before any setter is
    // called.
    initRealizers();
  }  
  
  public U createGraph(Object instance) {
    Graph2D newGraph = (Graph2D) super.createGraph(instance);
    configureGraph(newGraph, instance);
    return newGraph;
  }

  protected void configureGraph(Graph2D newGraph, Object instance) {   
    //transfer all graph listeners
    if (instance instanceof U) {
      U graph = (U) instance;
      for (Iterator cur = graph.p_4(); cur.hasNext();) {
        newGraph.y((K) cur.next());
      }
    }
    if(instance instanceof Graph2D) {
      Graph2D parent = (Graph2D) instance;
      for (Iterator it = parent.getGraph2DListeners(); it.hasNext();) {
          newGraph.addGraph2DListener((Graph2DListener) it.next());
      }
      for (Iterator nl = parent.getSelectionListeners(); nl.hasNext();) {
          newGraph.addSelectionListener((SelectionListener) nl.next());
      }
      newGraph.setDefaultNodeRealizer(parent.getDefaultNodeRealizer());
      newGraph.setHierarchyFactory(parent.getHierarchyFactory());
    }
  }

  public y.p.Q createNode(U g, Object userData) {
    NodeRealizer realizer = createRealizer(userData);
    // A graph that is not a Graph2D throws ClassCastException here.
    return ((Graph2D) g).createNode(realizer);    
  }    
  
  public NodeRealizer createRealizer(Object userData) {
    ProxyNodeRealizer mutableNR = new NodeRealizerProxy();
    NodeRealizer defaultNr = getDefaultRealizer().createCopy();
    // The order of the addRealizer calls fixes the indices, with default at 0 and selected at 1.
    mutableNR.addRealizer(defaultNr);
    NodeRealizer selectedNr = getSelectedRealizer().createCopy();
    mutableNR.addRealizer(selectedNr);
    // User data that is a graph starts on the selected template; anything else, including null,
    // starts on the default template.
    mutableNR.setCurrentRealizer(userData instanceof U ? selectedNr : defaultNr);
    // When reuseRealizer is false, only the shown realizer is returned and the proxy holding both
    // realizers is dropped.
    return isReuseRealizer() ? mutableNR : mutableNR.getCurrentRealizer();
  }  
  
  void initRealizers(){
    //create the two standard realizers
    GroupRealizer simplenr = new GroupRealizer();
    // Both templates share size, colour and shape and differ only in their open state: the default
    // is closed and the selected one is open.
    simplenr.setSize(100.0d, 60.0d);
    simplenr.setFillColor(new Color(0xf8ecc9));
    simplenr.setShapeType((byte) 6);
    simplenr.setOpen(false);
    defaultRealizer = simplenr;
    simplenr = new GroupRealizer();
    simplenr.setSize(100.0d, 60.0d);
    simplenr.setFillColor(new Color(0xf8ecc9));
    simplenr.setShapeType((byte) 6);
    simplenr.setOpen(true);    
    selectedRealizer = simplenr;      
  }

    /**
     * A replaced template is used by later createRealizer calls.
     */
    public void setDefaultRealizer(NodeRealizer defaultRealizer) {
        this.defaultRealizer = defaultRealizer;
    }

    public void setSelectedRealizer(NodeRealizer selectedRealizer) {
        this.selectedRealizer = selectedRealizer;
    }
  
    public NodeRealizer getDefaultRealizer() {
        return defaultRealizer;
    }
    

    public NodeRealizer getSelectedRealizer() {
        return selectedRealizer;
    }
  
    public void setReuseRealizer(boolean reuseRealizer) {
        this.reuseRealizer = reuseRealizer;
    }
  
    public boolean isReuseRealizer() {
        return reuseRealizer;
    }
}
