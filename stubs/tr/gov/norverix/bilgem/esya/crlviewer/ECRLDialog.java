// Stand-in for the CRL viewer library: a dialog with the CRL's fields and revoked serials.
package tr.gov.norverix.bilgem.esya.crlviewer;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;

import javax.swing.JDialog;

import tr.gov.norverix.bilgem.esya.certviewer.EByteTools;
import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerDialog;

public final class ECRLDialog {

    private ECRLDialog() {
    }

    static String fields(byte[] encoded) {
        try {
            X509CRL crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(encoded));
            StringBuilder text = new StringBuilder("Yayıncı: " + crl.getIssuerX500Principal()
                    + "\nYayın tarihi: " + crl.getThisUpdate() + "\nSonraki yayın: " + crl.getNextUpdate() + "\nİptal edilen sertifikalar:");
            if (crl.getRevokedCertificates() != null) {
                for (X509CRLEntry entry : crl.getRevokedCertificates()) {
                    text.append("\n  ").append(EByteTools.toHexString(entry.getSerialNumber().toByteArray(), " "))
                            .append("  ").append(entry.getRevocationDate());
                }
            }
            return text.toString();
        } catch (Exception e) {
            return "SİL okunamadı: " + e.getMessage();
        }
    }

    public static void showCRL(byte[] crl) {
        JDialog dialog = new JDialog(null, "Sertifika İptal Listesi", JDialog.ModalityType.APPLICATION_MODAL);
        dialog.add(ECertViewerDialog.textView(fields(crl)));
        dialog.setSize(500, 400);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
