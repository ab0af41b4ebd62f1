package app.graph.tree;

import y.graph.Dt;
import y.graph.bt;
import y.graph.mA;
import y.graph.mO;
import y.graph.yx;
import y.p.Q;

/**
 * Listener for label text and realizer changes
 * which are reported as node content changes. 
 */
public class RealizerChangeListener implements yx {  
  public void onGraph2DEvent(Dt arg) {   
    // Events from graphs that have no tree model are ignored.
    GraphTreeModel model = GraphTreeModel.forGraph(arg.m());
    if(model != null) {
      Q node = null; 
      //if it is a change of the node text
      String propName = arg.getPropertyName();
      // For a text change, the node is taken from the event's source object.
      if(arg.m_4() instanceof bt && 
          "text".equals(propName)) {
        node = ((bt)arg.m_4()).m_28();
      } else if(arg.m_4() instanceof Q &&
          "realizer".equals(propName)) {
        node = (Q) arg.m_4();
        mO oldRealizer = (mO) arg.getOldValue();
        mO newRealizer = (mO) arg.getNewValue();
        //ignore the change if both realizers agree and the new one is no proxy
        if(oldRealizer != null && newRealizer != null &&
          oldRealizer.m_29().equals(newRealizer.m_29()) &&
            !(newRealizer instanceof mA)) {
          return;
        }
      }
      // Other properties leave node null and fire nothing.
      if(node != null) {
        //notify listeners
        model.fireTreeEvent(new TreeModelChange(model,
                                                (byte) 2,
                                                node.m_5(),
                                                node));
      }
    }
  }
}
