/*
 * Shows a time-stamp authority's signature in a modal window, reusing ESignatureDetailPanel.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import java.awt.Window;

import javax.swing.JDialog;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;

// the details of a time-stamp's signer, the time-stamp authority
public class ETimeStampSignDetailDialog extends JDialog {

    ETimeStampSignDetailDialog(SignerAndValidationResult signerResult) {
        // No owner window; application-modal, so it blocks all other windows.
        super((Window) null, Bundle.getString("zamanDamgasiDetaylari"), ModalityType.APPLICATION_MODAL);
        // "tstinfo" is the name used if the embedded content is opened.
        ESignatureDetailPanel panel = new ESignatureDetailPanel("tstinfo");
        panel.loadSignature(signerResult);
        add(panel);
        setSize(700, 600);
    }

    public static void showTSDetails(SignerAndValidationResult signerResult) {
        ETimeStampSignDetailDialog dialog = new ETimeStampSignDetailDialog(signerResult);
        // Modal, so setVisible returns only after the user closes the dialog. Then dispose
        // releases it.
        dialog.setVisible(true);
        dialog.dispose();
    }
}
