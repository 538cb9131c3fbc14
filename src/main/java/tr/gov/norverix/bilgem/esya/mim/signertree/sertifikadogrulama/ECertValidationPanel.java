/*
 * Lists a certificate's status and each named validation check as one label per line. Bundle texts
 * are looked up from the status name and from the check names.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.sertifikadogrulama;

import java.awt.GridLayout;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

// a certificate's validation: its status and the result of each check
public class ECertValidationPanel extends JPanel {

    public ECertValidationPanel() {
        // Zero rows with one column: as many lines as labels added.
        super(new GridLayout(0, 1));
    }

    public void loadCertValidation(CertificateStatusInfo statusInfo) {
        // Clears the previous certificate's labels so a reload replaces rather than appends.
        removeAll();
        // The status constant's name is the bundle key, so an untranslated status shows its raw
        // name.
        add(new JLabel(Bundle.getString("durum") + ": " + Bundle.getString(statusInfo.getCertificateStatus().name())));
        for (Map.Entry<String, Boolean> check : statusInfo.getValidationChecks().entrySet()) {
            add(new JLabel(Bundle.getString(check.getKey()) + ": " + Bundle.getString(check.getValue() ? "basarili" : "basarisiz")));
        }
        // Needed after changing children of a visible panel, or the new labels may not lay out or
        // paint.
        revalidate();
        repaint();
    }
}
