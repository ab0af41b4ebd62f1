/*
 * Tests the realizer side of the tree package. It covers switching a node between group and plain
 * state through GroupStateListener, which either swaps the realizer a ProxyNodeRealizer shows or
 * only flips the open flag of a layout-spec realizer. It also covers how the factory configures
 * new inner graphs and nodes, and how NodeRealizerProxy forwards bounds and size settings to its
 * current realizer, falling back to neutral values.
 */
package app.graph.tree;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

import y.graph.Graph2D;
import y.graph.Graph2DListener;
import y.graph.NodeRealizer;
import y.graph.ProxyNodeRealizer;
import y.graph.SelectionListener;
import y.m.k;
import y.m.v;
import y.p.Q;
import y.p.U;

public class RealizersTest {
  final TreeNodeRealizerFactory factory = new TreeNodeRealizerFactory();
  final Graph2D root = (Graph2D) factory.createGraph(null);
  final GraphHierarchy hierarchy = new GraphHierarchy(root);

  @Test
  public void groupStateSwitchesTheProxy() {
    // With reuse on, created nodes get the proxy realizer that the cast below needs.
    factory.setReuseRealizer(true);
    GraphTreeModel model = new GraphTreeModel(hierarchy);
    GroupStateListener listener = new GroupStateListener();
    model.addTreeEventListener(listener);
    Q node = factory.createNode(root, null);
    ProxyNodeRealizer proxy = (ProxyNodeRealizer) root.getRealizer(node);
    // Index 0 is the group realizer and index 1 the plain one, as the assertions after each switch
    // show.
    proxy.getRealizer(0).setSize(80.0, 40.0);
    proxy.getRealizer(1).setSelected(true);
    hierarchy.setGroupNode(node, true);
    assertSame(proxy.getRealizer(0), proxy.getCurrentRealizer());
    assertFalse(((NodeLayoutSpec) proxy.getCurrentRealizer()).isOpen());
    // with keepState the proxy keeps its selected state across the switch
    listener.setKeepState(true);
    hierarchy.setGroupNode(node, false);
    assertSame(proxy.getRealizer(1), proxy.getCurrentRealizer());
    // Realizer 1 was selected beforehand, yet the proxy stays unselected across the switch.
    assertFalse(proxy.isSelected());
    assertTrue(((NodeLayoutSpec) proxy.getCurrentRealizer()).isOpen());
    // outside a batch the node realizer takes over the group realizer's size
    assertEquals(80.0, proxy.getWidth(), 0.0);
    // inside a batch the node is suspended: its realizer switches when the batch ends, without
    // the size rule
    root.firePreEvent();
    // Inside the batch the switch is deferred, so realizer 1 is still shown.
    hierarchy.setGroupNode(node, true);
    assertSame(proxy.getRealizer(1), proxy.getCurrentRealizer());
    root.firePostEvent();
    assertSame(proxy.getRealizer(0), proxy.getCurrentRealizer());
    // The plain realizer is 10 by 10. After the batched switch back, the width stays 10 rather
    // than the group's 80.
    proxy.getRealizer(1).setSize(10.0, 10.0);
    root.firePreEvent();
    hierarchy.setGroupNode(node, false);
    root.firePostEvent();
    assertEquals(10.0, proxy.getWidth(), 0.0);
  }

  @Test
  public void layoutSpecRealizersOnlyChangeTheirOpenState() {
    GraphTreeModel model = new GraphTreeModel(hierarchy);
    model.addTreeEventListener(new GroupStateListener());
    Q node = factory.createNode(root, null);
    // Without reuse the factory gives a NodeLayoutSpec realizer. The group switch keeps that same
    // object and only sets it open.
    NodeRealizer realizer = root.getRealizer(node);
    hierarchy.setGroupNode(node, true);
    assertSame(realizer, root.getRealizer(node));
    assertTrue(((NodeLayoutSpec) realizer).isOpen());
  }

  @Test
  public void factoryConfiguresInnerGraphsAndNodes() {
    GraphTreeModel model = new GraphTreeModel(hierarchy);
    // The root's first Graph2DListener is captured to check that inner graphs share it.
    Graph2DListener realizerListener = (Graph2DListener) root.getGraph2DListeners().next();
    SelectionListener selectionListener = new SelectionListener() {
      public void selectionChanged(Graph2D graph, Q node) {
        // The listener's body is irrelevant; only its identity is compared below.
        graph.getRealizer(node).getLabel().setText("selected");
      }
    };
    root.addSelectionListener(selectionListener);
    Q group = hierarchy.createGroupNode(root);
    Graph2D inner = (Graph2D) hierarchy.innerGraphOf(group);
    // The first entries of root.p_4() and inner.p_4() must be the same object.
    assertSame(root.p_4().next(), inner.p_4().next());
    assertSame(realizerListener, inner.getGraph2DListeners().next());
    assertSame(selectionListener, inner.getSelectionListeners().next());
    assertSame(root.getDefaultNodeRealizer(), inner.getDefaultNodeRealizer());
    assertSame(factory, inner.getHierarchyFactory());
    assertSame(model, GraphTreeModel.forGraph(inner));
    // a graph as user data shows the selected realizer
    assertTrue(((NodeLayoutSpec) root.getRealizer(group)).isOpen());
    // A node created with the data "data" gets a closed spec, while the group node's spec is open.
    assertFalse(((NodeLayoutSpec) root.getRealizer(factory.createNode(root, "data"))).isOpen());
    // the standard realizers are copied, so nodes never share them
    assertNotSame(factory.getDefaultRealizer(), factory.createRealizer(null));
    factory.setReuseRealizer(true);
    // With reuse enabled the factory returns a proxy instead.
    assertTrue(factory.createRealizer(inner) instanceof NodeRealizerProxy);
  }

  @Test
  public void proxyForwardsToTheRealizerShown() {
    GroupRealizer group = new GroupRealizer();
    // Minimum 5 by 6 and maximum 50 by 60 are set on the group realizer and read back through the
    // proxy below.
    group.setMinimumSize(new k(5.0, 6.0));
    group.setMaximumSize(new k(50.0, 60.0));
    NodeRealizerProxy proxy = new NodeRealizerProxy(group);
    // Insets are top 1, left 2, bottom 3, right 4. Left 2 must reach the group and right 4 the
    // copy.
    proxy.setBoundsInsets(new java.awt.Insets(1, 2, 3, 4));
    proxy.setBoundsEnabled(true);
    assertEquals(2.0, group.getBoundsInsets().left, 0.0);
    assertTrue(proxy.isBoundsEnabled());
    // The minimal bounds height equals the minimum size's 6.
    assertEquals(6.0, proxy.getMinimalBounds().getHeight(), 0.0);
    assertEquals(5.0, proxy.getMinimumSize().width, 0.0);
    assertEquals(60.0, proxy.getMaximumSize().height, 0.0);
    // a copy holds copies of the realizers, showing the same one
    NodeRealizerProxy copy = (NodeRealizerProxy) proxy.createCopy();
    assertNotSame(group, copy.getCurrentRealizer());
    assertEquals(4.0, copy.getBoundsInsets().right, 0.0);
    // neutral values with a realizer lacking the features, and with none
    NodeRealizerProxy[] neutral =
        {new NodeRealizerProxy(new NodeRealizer()), new NodeRealizerProxy()};
    for (int i = 0; i < neutral.length; i++) {
      neutral[i].setBoundsEnabled(true);
      assertFalse(neutral[i].isBoundsEnabled());
      assertEquals(0.0, neutral[i].getBoundsInsets().top, 0.0);
      // The neutral values are: bounds stay disabled even after setBoundsEnabled(true), insets are
      // 0, minimal bounds are a rectangle of width and height -1, minimum size is 0 and maximum
      // size is Double.MAX_VALUE.
      assertEquals(new Rectangle(0, 0, -1, -1), neutral[i].getMinimalBounds());
      assertEquals(0.0, neutral[i].getMinimumSize().width, 0.0);
      assertEquals(Double.MAX_VALUE, neutral[i].getMaximumSize().width, 0.0);
    }
  }
}
