/*
 * Switches the info panel's card layout whenever the selection in an ESignTree changes. It first
 * shows the card named by cardNames[1]. If the newly selected node holds a
 * SignerAndValidationResult, it loads that into the detail panel and then shows the card named by
 * cardNames[0]. It relies on the panel's cardPanel using a CardLayout.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import java.awt.CardLayout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class SignatureTreeSelectionListener implements TreeSelectionListener
{
    ESignTree tree;
    final ESignInfoPanel panel;
	private static final String[] cardNames = new String[]{
		"".intern(), "".intern()  };

    SignatureTreeSelectionListener(ESignInfoPanel infoPanel, ESignTree tree)
    {
        panel=infoPanel;
        this.tree = tree;
    }

    @Override
	public void valueChanged(TreeSelectionEvent e)
    {
        CardLayout cards = (CardLayout)panel.cardPanel.getLayout();
        // Showing the fallback card first means a cleared or non-signer selection never leaves the
        // previous signer's details on screen.
        cards.show(panel.cardPanel, cardNames[1]);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
                .getLastSelectedPathComponent();
        // A cleared selection gives no node; the fallback card stays visible.
        if (node == null)
        {
			return;
		}
        Object nodeInfo = node.getUserObject();
        if (nodeInfo instanceof SignerAndValidationResult)
        {
            SignerAndValidationResult savr = (SignerAndValidationResult) nodeInfo;
            // The details are loaded before the detail card is shown, so the card never appears
            // with the previous signer's data.
            panel.signatureDetailPanel.loadSignature(savr);
            cards.show(panel.cardPanel, cardNames[0]);
        }
    }
}
