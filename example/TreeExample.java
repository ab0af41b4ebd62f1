/*
 * Builds a root graph holding two plain nodes and a group whose inner graph holds two more, wraps
 * the hierarchy in a GraphTreeModel under a JTree, and then, on the event thread, expands every
 * row, shows the frame and prints each row indented by depth.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.graph.tree.GraphHierarchy;
import app.graph.tree.GraphTreeModel;
import app.graph.tree.TreeNodeRealizerFactory;
import y.graph.Graph2D;
import y.p.Q;
import y.p.U;

/**
 * Builds a small nested graph, shows it in a JTree over a GraphTreeModel and prints the tree's
 * rows.
 */
public class TreeExample {
  /**
   * Shared by node() and main, so the root graph and the plain nodes come from one factory; the
   * group and its inner graph come from the graph's hierarchy factory through createGroupNode.
   */
  static final TreeNodeRealizerFactory factory = new TreeNodeRealizerFactory();

  /**
   * Makes a Q through the factory with no user data and sets its label text; graph must be a
   * Graph2D or the cast throws ClassCastException.
   */
  static Q node(U graph, String text) {
    Q node = factory.createNode(graph, null);
    ((Graph2D) graph).getRealizer(node).getLabel().setText(text);
    return node;
  }

  public static void main(String[] args) throws Exception {
    Graph2D root = (Graph2D) factory.createGraph(null);
    GraphHierarchy hierarchy = new GraphHierarchy(root);
    node(root, "alpha");
    // The group is registered before any model exists, so register fires nothing; the
    // GraphTreeModel built below finds it as a group when its constructor attaches the root graph.
    Q group = hierarchy.createGroupNode(root);
    root.getRealizer(group).getLabel().setText("group");
    U inner = hierarchy.innerGraphOf(group);
    node(inner, "beta");
    node(inner, "gamma");
    node(root, "delta");

    final JTree tree = new JTree(new GraphTreeModel(hierarchy)) {
      // A Q shows the label text looked up in the Graph2D returned by its m_5(); any other value,
      // here only the root graph, shows as "root graph".
      public String convertValueToText(Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean focus) {
        return value instanceof Q ? ((Graph2D) ((Q) value).m_5()).getLabelText((Q) value)
            : "root graph";
      }
    };
    // Swing components are touched only on the event thread, and invokeAndWait also keeps main
    // from returning before the rows are printed.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // getRowCount() is read again on each pass, so rows that appear when a group expands are
        // expanded as well.
        for (int i = 0; i < tree.getRowCount(); i++) {
          tree.expandRow(i);
        }
        JFrame frame = new JFrame("Graph tree");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new JScrollPane(tree));
        frame.setSize(300, 250);
        frame.setVisible(true);
        for (int i = 0; i < tree.getRowCount(); i++) {
          TreePath path = tree.getPathForRow(i);
          StringBuilder row = new StringBuilder();
          // A path of count 1 is the root itself, so each level below it adds two spaces: alpha
          // gets two, beta and gamma four.
          for (int d = 1; d < path.getPathCount(); d++) {
            row.append("  ");
          }
          System.out.println(row.append(tree.convertValueToText(path.getLastPathComponent(),
              false, true, false, i, false)));
        }
      }
    });
  }
}
