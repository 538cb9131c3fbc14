/*
 * Pairs a signer tree for one file with a card panel holding the signature details. Selecting a
 * tree node goes through SignatureTreeSelectionListener, which receives this panel and the tree.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;

import tr.gov.norverix.bilgem.esya.mim.signertree.style.EPanel;

// a signature file: its signer tree and the selected signer's details
public class ESignInfoPanel extends EPanel {

    final JPanel cardPanel = new JPanel(new CardLayout());
    final ESignatureDetailPanel signatureDetailPanel;
    final ESignTree tree;
    private final File file;

    public ESignInfoPanel(File file, DefaultMutableTreeNode signers) {
        this.file = file;
        tree = new ESignTree(signers);
        // Drops only the last extension for the document name: "report.pdf.p7s" becomes
        // "report.pdf", and a name without a dot is unchanged.
        signatureDetailPanel = new ESignatureDetailPanel(file.getName().replaceFirst("\\.[^.]*$", ""));
        // the card names of SignatureTreeSelectionListener
        cardPanel.add(new JPanel(), "");
        cardPanel.add(signatureDetailPanel, "");
        tree.addTreeSelectionListener(new SignatureTreeSelectionListener(this, tree));
        setLayout(new BorderLayout());
        // Tree on the left, scrollable; the cards on the right.
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), cardPanel));
    }

    public File getFile() {
        return file;
    }
}
