/*
 * Shows a certificate's chain as a tree above a validation panel, and shows the validation details
 * of whichever chain node is selected. Input comes as raw bytes, a parsed certificate or a ready
 * status info. Each path clears the tree and starts a worker that fills it, validating first when
 * no status is given. Selection reaches onTreeSelectionChanged through
 * CertStatusTreeSelectionListener, which passes the node's status info to the validation panel.
 * The layout is built in the constructor, so the tree and panel fields are set before any load
 * method runs.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingx.JXPanel;

import tr.gov.norverix.bilgem.esya.mim.signertree.EExceptionUtil;
import tr.gov.norverix.bilgem.esya.mim.signertree.EUserSettings;
import tr.gov.norverix.bilgem.esya.mim.signertree.sertifikadogrulama.ECertValidationPanel;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECertStatusPanel extends JXPanel {

    CertificateStatusInfo certStatusInfo;

    public ECertStatusPanel() {
        buildLayout();
    }

    void noOp() {
    }

    /**
     * A parse failure is reported to the user and returns before loadCert, leaving the tree as it
     * was.
     */
    public void loadCertData(byte[] certBytes) {
        ECertificate cert = null;
        try {
            cert = new ECertificate(certBytes);
        } catch (ESYAException ex) {
            EExceptionUtil.showException(ex);
            return;
        }

        loadCert(cert);
    }

    /**
     * The tree is cleared first so an earlier chain never stays visible. A null certificate stops
     * right after clearing, which ECertViewerWithValidity uses to show an empty tree while its own
     * worker validates.
     */
    public void loadCert(ECertificate cert) {

        chainTree.setRootVisible(false);
        DefaultTreeModel model = (DefaultTreeModel) chainTree.getModel();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) model.getRoot();
        rootNode.removeAllChildren();
        rootNode.setUserObject("");
        model.nodeChanged(rootNode);
        // reload makes the tree view pick up the removal of the root's children.
        model.reload();

        if (cert == null) {
            return;
        }
        ValidationPolicy validationPolicy =
                EUserSettings.getInstance().getValidationPolicy();


        ECertChainTreeValidationPopulator populator =
                new ECertChainTreeValidationPopulator(this.chainTree, rootNode,
                cert, validationPolicy);
        populator.execute();
    }

    /**
     * Performs the same reset as loadCert but skips validation and builds the tree straight from
     * the given status; a null status leaves the tree empty.
     */
    public void loadCertificateStatus(CertificateStatusInfo statusInfo) {
        chainTree.setRootVisible(false);

        DefaultTreeModel model = (DefaultTreeModel) chainTree.getModel();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) model.getRoot();
        rootNode.removeAllChildren();
        rootNode.setUserObject("");
        model.nodeChanged(rootNode);
        model.reload();

        ECertChainTreePopulator populator = new ECertChainTreePopulator(this.chainTree, rootNode, statusInfo);
        populator.execute();


    }

    final void onTreeSelectionChanged(TreeSelectionEvent event) {
        // The selection may be empty, in which case this is null.
        DefaultMutableTreeNode lastNode =
                (DefaultMutableTreeNode) chainTree.getLastSelectedPathComponent();

        if (lastNode == null) {
            return;
        }

        // The hidden root holds a plain string, so only chain nodes carry status info to show.
        if (lastNode instanceof ECertStatusInfoNode) {
            ECertStatusInfoNode statusInfoNode = (ECertStatusInfoNode) lastNode;
            validationPanel.loadCertValidation(statusInfoNode.getCertificateStatusInfo());
        }
    }

    /**
     * Lays out one GridBagLayout column inside a 10 pixel border. The chain tree sits in the top
     * row, 80 pixels high with no weight. The validation panel sits in the bottom row, 300 pixels
     * high with weight 1, so it takes any extra height.
     */
    private void buildLayout() {
        mainPanel = new JPanel();
        treeScrollPane = new JScrollPane();
        chainTree = new ECertChainTree();
        validationScrollPane = new JScrollPane();
        validationPanel = new ECertValidationPanel();

        // ======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{443, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{170, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        // ======== mainPanel ========
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        mainPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) mainPanel.getLayout()).columnWidths = new int[]{443, 0};
        ((GridBagLayout) mainPanel.getLayout()).rowHeights = new int[]{80, 300, 0};
        ((GridBagLayout) mainPanel.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
        ((GridBagLayout) mainPanel.getLayout()).rowWeights = new double[]{0.0, 1.0, 1.0E-4};

        // ======== treeScrollPane ========
        treeScrollPane.setBorder(null);

        // ---- chainTree ----
        chainTree.addTreeSelectionListener(new CertStatusTreeSelectionListener(this));
        treeScrollPane.setViewportView(chainTree);

        mainPanel.add(treeScrollPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        // ======== validationScrollPane ========
        validationScrollPane.setBorder(null);
        validationScrollPane.setViewportView(validationPanel);

        mainPanel.add(validationScrollPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }
    private JPanel mainPanel;
    private JScrollPane treeScrollPane;
    private ECertChainTree chainTree;
    private JScrollPane validationScrollPane;
    private ECertValidationPanel validationPanel;
}
