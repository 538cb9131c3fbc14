/*
 * Shows the details of one signer. The panel is built once and refilled by each loadSignature
 * call. Field labels come from fieldKeys and values from the Signer getters, matched by position.
 * The archive button opens a dialog on the archive panel's models. The certificate button opens
 * the signer certificate. The document button opens the content embedded in a CMS signature as a
 * file. loadSignature must run before any button is used, because the listeners read signerResult.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.ByteArrayInputStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.StreamDosyaAcici;
import tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation.ECertViewerWithValidity;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri.EArsivBilgileriDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri.EArsivBilgileriPanel;
import tr.gov.norverix.bilgem.esya.mim.signertree.style.EPanel;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

// the details of one signer: its Signer getters, archive data, certificate and signed document
public class ESignatureDetailPanel extends EPanel {

    /**
     * Order matters: entry i labels values[i], which is filled from texts[i] in loadSignature.
     */
    private static final String[] fieldKeys = {"imzaTipi", "imzaVersiyonu", "imzaci", "imzaAlgoritmasi", "ozetAlgoritmasi",
        "imzaZamani", "zamanDamgasiZamani"};
    /**
     * One value label per field key, filled later.
     */
    final JLabel[] values = new JLabel[fieldKeys.length];
    final EArsivBilgileriPanel archivePanel = new EArsivBilgileriPanel();
    final JButton archiveButton = new JButton(Bundle.getString("arsivBilgileri"));
    final JButton certificateButton = new JButton(Bundle.getString("sertifika"));
    final JButton documentButton = new JButton(Bundle.getString("belgeyiAc"));
    /**
     * The file name used when the embedded document is opened.
     */
    private final String documentName;
    /**
     * Null until loadSignature; the button listeners depend on it.
     */
    private SignerAndValidationResult signerResult;

    public ESignatureDetailPanel(String documentName) {
        this.documentName = documentName;
        JPanel fields = new JPanel(new GridLayout(0, 2));
        for (int i = 0; i < fieldKeys.length; i++) {
            fields.add(new JLabel(Bundle.getString(fieldKeys[i])));
            fields.add(values[i] = new JLabel());
        }
        archiveButton.addActionListener(e -> new EArsivBilgileriDialog(archivePanel).setVisible(true));
        // Passes the button's screen position along with the certificate. Reached only while the
        // button is enabled, that is, when a certificate exists.
        certificateButton.addActionListener(e -> ECertViewerWithValidity.showCertificate(signerResult.getSigner().getSignerCertificate(),
                certificateButton.getLocationOnScreen()));
        // Wraps the embedded bytes in a stream and opens them under documentName.
        documentButton.addActionListener(e -> new StreamDosyaAcici(new ByteArrayInputStream(content())).openAsFile(documentName));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(archiveButton);
        buttons.add(certificateButton);
        buttons.add(documentButton);
        JPanel top = new JPanel(new BorderLayout());
        top.add(fields, BorderLayout.CENTER);
        top.add(buttons, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(top, BorderLayout.NORTH);
        add(archivePanel, BorderLayout.CENTER);
    }

    public void loadSignature(SignerAndValidationResult signerResult) {
        this.signerResult = signerResult;
        Signer signer = signerResult.getSigner();
        ECertificate certificate = signer.getSignerCertificate();
        // Without a certificate, the signer field is left blank instead of failing.
        String[] texts = {signer.getSignatureTypeStr(), signer.getSignatureVersion(), certificate == null ? "" : certificate.getSubject().stringValue(),
            signer.getSignatureAlgorithmStr(), signer.getDigestAlgorithmStr(), signer.getSigningTimeStr(), signer.getTSSigningTimeStr()};
        for (int i = 0; i < texts.length; i++) {
            values[i].setText(texts[i]);
        }
        archivePanel.loadSignerAndValidationResult(signerResult);
        certificateButton.setEnabled(certificate != null);
        // content() is called here only to decide the button. An XML signer has no CMS signer, so
        // it yields null and the button is disabled.
        documentButton.setEnabled(content() != null);
    }

    // the document an attached CMS signature carries
    private byte[] content() {
        tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer cmsSigner = signerResult.getSigner().getCmsSigner();
        // Null for signers that are not CMS.
        return cmsSigner == null ? null : cmsSigner.getBaseSignedData().getContent();
    }
}
