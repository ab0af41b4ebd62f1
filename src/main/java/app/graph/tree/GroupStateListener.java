package app.graph.tree;

import y.graph.Graph2D;
import y.graph.NodeRealizer;
import y.graph.ProxyNodeRealizer;
import y.p.Q;

/**
 * Listens for tree events of type 4 and switches
 * the realizers of the affected nodes between group and non-group state.
 */
public class GroupStateListener implements TreeEventListener {
  /**
   * Set from the suspended state of the node of the last type 6 event.
   * If false, a non-group realizer takes over the size of the group realizer.
   * Default is true.
   */
boolean copyLabelSize = true;
  /**
   * Indicates whether the state of the proxy realizer is kept
   * when switching its realizer.
   * Default is false.
   */
boolean keepState;

    public boolean isKeepState() {
        return keepState;
    }

    public void setKeepState(boolean keepState) {
        this.keepState = keepState;
    }
  
  public void onTreeEvent(TreeModelChange evt) {
    final GraphTreeModel model = (GraphTreeModel) evt.getSource();
    if(evt.getType() == 6) {
      // Type 6 only records the suspended state for later type 4 events; no realizer is touched.
      copyLabelSize = model.isNodeSuspended((Q) evt.getNode());
      return;
    }
    if(evt.getType() == 4) {
      Q node = (Q) evt.getNode();
      NodeRealizer realizer = ((Graph2D) node.m_5()).getRealizer(node);
      // Suspended nodes keep their realizer unchanged.
      if(model.isNodeSuspended(node)) {
        return;
      }
      // A realizer with its own open state is only toggled; a proxy instead switches between its
      // two entries.
      if(realizer instanceof NodeLayoutSpec) {
        //simply change the open status according to the node
        ((NodeLayoutSpec)realizer).setOpen(model.isNodeOpen(node));
      } else if(realizer instanceof ProxyNodeRealizer) {
        ProxyNodeRealizer mutableNR = (ProxyNodeRealizer) realizer;
        // The state is read before switching, so keepState can restore the value the proxy had.
        boolean keptState = mutableNR.isSelected();
        if(model.isGroupNode(node)) {
          // Entry 0 serves as the group realizer, shown closed; entry 1 as the node realizer,
          // shown open.
          NodeRealizer oldGroupNr = mutableNR.getRealizer(0);
          mutableNR.setCurrentRealizer(oldGroupNr);
          if(isKeepState()){
              mutableNR.setSelected(keptState);
          }
          if(oldGroupNr instanceof NodeLayoutSpec) {
            ((NodeLayoutSpec)oldGroupNr).setOpen(false);
          }          
        } else {
          NodeRealizer modelNr = mutableNR.getRealizer(1);
          mutableNR.setCurrentRealizer(modelNr);
          if(isKeepState()){
            mutableNR.setSelected(keptState);
          }
          // Only when copyLabelSize is false does the node realizer take over the group realizer's
          // size.
          if(!copyLabelSize) {
            //retain the group nodes size for the real node too
            NodeRealizer gnr = mutableNR.getRealizer(0);
            modelNr.setSize(gnr.getWidth(),gnr.getHeight());
          }
          if(modelNr instanceof NodeLayoutSpec) {
            ((NodeLayoutSpec)modelNr).setOpen(true);
          }
        }
      }
    }
  }    
}
