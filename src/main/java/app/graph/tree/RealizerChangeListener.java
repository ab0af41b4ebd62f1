package app.graph.tree;

import y.graph.Graph2DEvent;
import y.graph.Graph2DListener;
import y.graph.NodeRealizer;
import y.graph.ProxyNodeRealizer;
import y.graph.RealizerLabel;
import y.p.Q;

/**
 * Listener for label text and realizer changes
 * which are reported as node content changes. 
 */
public class RealizerChangeListener implements Graph2DListener {  
  public void onGraph2DEvent(Graph2DEvent arg) {   
    // Events from graphs that have no tree model are ignored.
    GraphTreeModel model = GraphTreeModel.forGraph(arg.getGraph());
    if(model != null) {
      Q node = null; 
      //if it is a change of the node text
      String propName = arg.getPropertyName();
      // For a text change, the node is taken from the event's source object.
      if(arg.getSource() instanceof RealizerLabel && 
          "text".equals(propName)) {
        node = ((RealizerLabel)arg.getSource()).getNode();
      } else if(arg.getSource() instanceof Q &&
          "realizer".equals(propName)) {
        node = (Q) arg.getSource();
        NodeRealizer oldRealizer = (NodeRealizer) arg.getOldValue();
        NodeRealizer newRealizer = (NodeRealizer) arg.getNewValue();
        //ignore the change if both realizers agree and the new one is no proxy
        if(oldRealizer != null && newRealizer != null &&
          oldRealizer.getLabelText().equals(newRealizer.getLabelText()) &&
            !(newRealizer instanceof ProxyNodeRealizer)) {
          return;
        }
      }
      // Other properties leave node null and fire nothing.
      if(node != null) {
        //notify listeners
        model.fireTreeEvent(new TreeModelChange(model,
                                                2,
                                                node.m_5(),
                                                node));
      }
    }
  }
}
