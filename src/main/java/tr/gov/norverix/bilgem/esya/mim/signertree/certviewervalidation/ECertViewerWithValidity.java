/*
 * Opens a certificate viewer dialog with an extra tab that shows the chain and its validation
 * status. Three entry points take bytes with a known status, bytes alone, or a parsed certificate.
 * The first loads the given status, the second lets the panel validate in the background, and the
 * third wraps the panel in a busy component and validates with CertificateValidationWorker. The
 * static viewCount, which ECertChainTreePopulator reads, and Bundle.stateFlag are updated after
 * the dialogs as set out below.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Point;

import javax.swing.JPanel;

import org.divxdede.swing.busy.DefaultBusyModel;
import org.divxdede.swing.busy.JBusyComponent;

import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public class ECertViewerWithValidity {

    /**
     * When this is not zero, ECertChainTreePopulator stops after one certificate, so the tree
     * shows only the viewed certificate.
     */
    public static int viewCount = 0;

    public static void showCertificate(byte[] certBytes, CertificateStatusInfo statusInfo, Point location) {
        ECertStatusPanel statusPanel = new ECertStatusPanel();

        // Loading starts before the dialog exists, and the populator fills the tree while the
        // dialog opens.
        statusPanel.loadCertificateStatus(statusInfo);

        ECertViewerDialog dialog = new ECertViewerDialog(null, certBytes);
        dialog.addTabPage(Bundle.getString(bundleKeys[1]), statusPanel);
        // Application modality makes setVisible block until the dialog closes, so dispose runs
        // only after the user is done.
        dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setSize(500, 500);
        dialog.setLocation(location);
        dialog.setVisible(true);
        dialog.dispose();
    }

    public static void showCertificate(byte[] certBytes, Point location) {
        int count = viewCount;
        ECertStatusPanel statusPanel = new ECertStatusPanel();
        statusPanel.loadCertData(certBytes);

        ECertViewerDialog dialog = new ECertViewerDialog(null, certBytes);
        dialog.addTabPage(Bundle.getString(bundleKeys[0]), statusPanel);
        dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setSize(500, 500);
        dialog.setLocation(location);
        dialog.setVisible(true);
        dialog.dispose();
        // viewCount becomes the value read on entry plus one, and only when Bundle.stateFlag is
        // set.
        if (Bundle.stateFlag) {
            count++;
            viewCount = count;
        }

    }

    public static void showCertificate(ECertificate certificate, Point location) {

        int count = viewCount;

        ECertStatusPanel statusPanel = new ECertStatusPanel();


        JBusyComponent<ECertStatusPanel> statusBusyComponent = new JBusyComponent<ECertStatusPanel>(statusPanel);
        DefaultBusyModel busyModel = new DefaultBusyModel();
        statusBusyComponent.setBusyModel(busyModel);
        // Clears the tree without a certificate, so the panel starts no validation of its own; the
        // worker below supplies the status.
        statusPanel.loadCert(null);

        CertificateValidationWorker statusWorker = new CertificateValidationWorker(statusBusyComponent, certificate, statusPanel);
        statusWorker.execute();

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(statusBusyComponent);

        ECertViewerDialog dialog = new ECertViewerDialog(null, certificate.getEncoded());
        dialog.addTabPage(Bundle.getString(bundleKeys[2]), panel);
        dialog.setSize(500, 500);

        dialog.setLocation(location);
        dialog.setVisible(true);
        // Bundle.stateFlag is flipped only when viewCount was not zero on entry.
        if (count != 0) {
            Bundle.stateFlag = !Bundle.stateFlag;
        }
    }
    /**
     * Tab title keys at indexes 0 to 2, one for each showCertificate overload.
     */
    private static final String[] bundleKeys;

    static {
        String[] keys = new String[3];
        keys[0] = decode("");
        keys[1] = decode("");
        keys[2] = decode("");
        bundleKeys = keys;
    }

    // XOR-decodes an obfuscated string, the key cycling over five values
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // Worked example: index 8 gives 8 % 5 = 3, so that character is XORed with 56.
            switch (index % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
