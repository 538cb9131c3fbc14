package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

// a certificate chain, root certificate at the top
public class ECertChainTree extends JTree {

    public ECertChainTree() {
        super(new DefaultTreeModel(new DefaultMutableTreeNode("")));
        setRootVisible(false);
    }
}
