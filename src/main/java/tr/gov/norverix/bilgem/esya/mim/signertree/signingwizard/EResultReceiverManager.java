/*
 * Turns the wizard data into a signature file: it takes the signer pair a signing page stored,
 * reads the whole file into memory, builds signed data over it, writes that beside the original
 * and hands the new file to the file explorer listener. Failures are shown to the user and
 * answered with false.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.netbeans.spi.wizard.ResultProgressHandle;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.EExceptionUtil;
import tr.gov.norverix.bilgem.esya.mim.signertree.signing.EFileExplorerManager;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.CertificateAndSigner;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;

public class EResultReceiverManager {

    // the wizard data's file to sign
    public static final String FILE_TO_SIGN = "imzalanacakDosya";

    private EResultReceiverManager() {
    }

    // signs the file into an attached CMS signature written beside it (name.p7s), which the main window then opens
    public static boolean startResultReceiver(Map wizardData, ResultProgressHandle progress) {
        CertificateAndSigner certificateAndSigner = null;
        // The pair is found by type, not by key, so each signing page may store it under its own
        // key; when there are several, the last one the map yields is used.
        for (Object value : wizardData.values()) {
            if (value instanceof CertificateAndSigner) {
                certificateAndSigner = (CertificateAndSigner) value;
            }
        }
        File file = (File) wizardData.get(FILE_TO_SIGN);
        if (certificateAndSigner == null || file == null) {
            return false;
        }
        try {
            progress.setProgress(Bundle.getString("imzalaniyor"), 1, 3);
            BaseSignedData signedData = new BaseSignedData();
            signedData.addContent(Files.readAllBytes(file.toPath()));
            signedData.addSigner(certificateAndSigner.getCertificate(), certificateAndSigner.getSigner());
            progress.setProgress(Bundle.getString("yaziliyor"), 2, 3);
            // For example, /docs/a.pdf gives /docs/a.pdf.p7s; a file of that name already there is
            // overwritten.
            File signatureFile = new File(file.getPath() + ".p7s");
            Files.write(signatureFile.toPath(), signedData.getEncoded());
            progress.setProgress(Bundle.getString("imzalandi"), 3, 3);
            // Posted to the event thread, since this method can run from the wizard's deferred
            // computation.
            SwingUtilities.invokeLater(() -> EFileExplorerManager.getInstance().setCurrentFile(signatureFile));
            return true;
        } catch (Exception e) {
            EExceptionUtil.showException(e);
            return false;
        }
    }
}
