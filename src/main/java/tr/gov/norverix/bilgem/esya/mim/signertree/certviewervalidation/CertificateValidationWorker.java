/*
 * Runs certificate validation on a background thread and hands the result to the status panel on
 * the event dispatch thread, with a busy indicator shown while it runs. The busy flag is turned on
 * through invokeLater before validation starts. It is cleared in the same later task that loads
 * the status, so the indicator stays on until the panel has the result. On any exception the stack
 * trace is printed and an error dialog is shown instead of loading a status, and that task also
 * clears the busy flag.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.divxdede.swing.busy.JBusyComponent;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.EUserSettings;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateValidation;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;

final class CertificateValidationWorker extends SwingWorker {

    final JBusyComponent busyComponent;
    final ECertificate eCertificate;
    final ECertStatusPanel certStatusPanel;

    CertificateValidationWorker(JBusyComponent busyComp,
            ECertificate eCert, ECertStatusPanel statusPanel) {
        this.busyComponent = busyComp;
        this.eCertificate = eCert;
        this.certStatusPanel = statusPanel;
    }

    @Override
    protected Object doInBackground() throws Exception {

        try {
            // Swing components may only be touched on the event dispatch thread, so the busy state
            // is queued rather than set from the worker thread.
            SwingUtilities.invokeLater(() -> busyComponent.setBusy(true));

            // The policy is read from the user settings on each run, so a settings change takes
            // effect on the next validation.
            ValidationPolicy policy = EUserSettings.
                    getInstance().getValidationPolicy();

            CertificateStatusInfo statusInfo =
                    CertificateValidation.validateCertificate(policy, eCertificate, 
                    new ArrayList<>(),
                    new ArrayList<>());

            // statusInfo is never reassigned, which lets the lambda capture it for the later UI
            // task.
            SwingUtilities.invokeLater(() -> {
                certStatusPanel.loadCertificateStatus(statusInfo);

                busyComponent.setBusy(false);
            });

        } catch (Exception x) {
            x.printStackTrace();
            SwingUtilities.invokeLater(() -> {
                // SwingX ErrorInfo takes title, basic message, detailed message, category,
                // exception, level and state in that order; the bundle string at index 1 is the
                // title and the one at index 0 is the category.
                JXErrorPane.showDialog(null, new ErrorInfo(Bundle.getString(bundleKeys[1]),
                        x.getMessage(), null,
                        Bundle.getString(bundleKeys[0]), x, null, null));
                busyComponent.setBusy(false);
            });
        }
        // The worker's own result is not used; all output goes through the queued UI tasks.
        return null;
    }
    /**
     * Resource keys for the error dialog's title and category, built once by the static
     * initializer below.
     */
    private static final String[] bundleKeys;

    static {
        String[] keys = new String[2];
        keys[0] = decode("");
        keys[1] = decode("");
        bundleKeys = keys;
    }

    // XOR-decodes an obfuscated string, the key cycling over five values
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // Worked example: the character at index 7 has 7 % 5 = 2 and is XORed with 113, and
            // index 10 starts the cycle again with 69.
            switch (index % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning makes equal decoded keys share one String instance.
        return new String(chars).intern();
    }
}
