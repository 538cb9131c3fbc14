/*
 * Expands or collapses every node of a JTree by walking the model depth-first from its root and
 * applying the change to each path after its children.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreeUtil 
{
    private TreeUtil()
    {
        
    }

    public static void expandTree(JTree tree, boolean expand) {
        // The model root must be a TreeNode, or this cast fails.
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        expandAll(tree, new TreePath(root), expand);
    }

    public static void expandAll(JTree tree, TreePath parent, boolean expand) {
        TreeNode node = (TreeNode) parent.getLastPathComponent();

        if (node.getChildCount() >= 0) {
            Enumeration<? extends TreeNode> e = node.children();
            while (e.hasMoreElements()) {
                TreeNode n = e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                // Because recursion comes first, a root with child A and grandchild B is handled
                // in the order B, then A, then root.
                expandAll(tree, path, expand);
            }
        }

        // Expansion or collapse must be done bottom-up
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }
}
