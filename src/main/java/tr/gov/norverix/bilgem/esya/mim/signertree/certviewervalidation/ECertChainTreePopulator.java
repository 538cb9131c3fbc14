/*
 * Builds the certificate chain tree from a status info object on a worker thread. The worker walks
 * from the given certificate up through its signers. It then pops them so the topmost signer is
 * added first and each later certificate becomes the child of the one before, publishing each
 * parent-child pair. The process step attaches the pairs on the event dispatch thread, expands the
 * tree and selects the last row. When ECertViewerWithValidity.viewCount is not zero, each loop
 * stops after one step, so only the given certificate gets a node.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import java.util.List;
import java.util.Stack;

import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;

import tr.gov.norverix.bilgem.esya.mim.signertree.TreeUtil;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

public class ECertChainTreePopulator extends SwingWorker<Object, Pair<DefaultMutableTreeNode, DefaultMutableTreeNode>> {

    ECertChainTree tree;
    DefaultMutableTreeNode rootNode;
    CertificateStatusInfo statusInfo;

    public ECertChainTreePopulator(ECertChainTree tree, DefaultMutableTreeNode rootNode, CertificateStatusInfo certificateStatusInfo) {
        this.tree = tree;
        this.rootNode = rootNode;
        statusInfo = certificateStatusInfo;
    }

    @Override
    protected Object doInBackground() throws Exception {
        int flag = ECertViewerWithValidity.viewCount;

        DefaultMutableTreeNode parentNode = rootNode;
        DefaultMutableTreeNode node = null;
        Stack<CertificateStatusInfo> stack = new Stack<CertificateStatusInfo>();

        // add to stack according to signature(certificate is signed by the
        // certificate on the top of it) order and reverse stack to add the
        // certificate chain in signature order
        CertificateStatusInfo localStatus = statusInfo;
        // A null statusInfo leaves the stack empty, so nothing is published and the tree stays
        // empty.
        while (localStatus != null) {
            stack.add(localStatus);
            localStatus = localStatus.getSigningCertficateInfo();
            if (flag != 0) {
                break;
            }
        }

        // Example: for a chain end, intermediate, root the stack holds end at the bottom and root
        // on top, so root is attached under rootNode, intermediate under root and end under
        // intermediate.
        CertificateStatusInfo cert = stack.empty() ? null : stack.pop();
        while (cert != null) {
            node = new ECertStatusInfoNode(cert);
            publish(new Pair<DefaultMutableTreeNode, DefaultMutableTreeNode>(
                    parentNode, node));

            parentNode = node;
            cert = stack.empty() ? null : stack.pop();
            if (flag != 0)
                break;
        }
        return null;
    }

    @Override
    protected void process(List<Pair<DefaultMutableTreeNode, DefaultMutableTreeNode>> iNodeList) {
        int flag = ECertViewerWithValidity.viewCount;
        for (Pair<DefaultMutableTreeNode, DefaultMutableTreeNode> pair : iNodeList) {
            // first is the parent and second the new child, as paired in doInBackground.
            pair.first().add(pair.second());
            if (flag != 0)
                break;
        }

        TreeUtil.expandTree(tree, true);
        // After full expansion the last row is the deepest node, the certificate being viewed;
        // selecting it lets the panel's selection listener show that certificate's validation.
        tree.setSelectionRow(tree.getRowCount() - 1);
    }
}
