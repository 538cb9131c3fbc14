// Stand-in for the certificate viewer library: a dialog with the certificate's fields and more tabs.
package tr.gov.norverix.bilgem.esya.certviewer;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ECertViewerDialog extends JDialog {

    private final JTabbedPane tabs = new JTabbedPane();

    public ECertViewerDialog(Window owner, byte[] certificate) {
        super(owner, "Sertifika");
        tabs.addTab("Genel", textView(fields(certificate)));
        add(tabs);
    }

    static String fields(byte[] encoded) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
            return "Sahibi: " + certificate.getSubjectX500Principal()
                    + "\nYayıncı: " + certificate.getIssuerX500Principal()
                    + "\nSeri numarası: " + EByteTools.toHexString(certificate.getSerialNumber().toByteArray(), " ")
                    + "\nGeçerlilik başlangıcı: " + certificate.getNotBefore()
                    + "\nGeçerlilik bitişi: " + certificate.getNotAfter()
                    + "\nİmza algoritması: " + certificate.getSigAlgName()
                    + "\nAçık anahtar: " + certificate.getPublicKey();
        } catch (Exception e) {
            return "Sertifika okunamadı: " + e.getMessage();
        }
    }

    public static JScrollPane textView(String text) {
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        return new JScrollPane(area);
    }

    public void addTabPage(String title, Component page) {
        tabs.addTab(title, page);
    }

    public static void showCertificate(byte[] certificate) {
        ECertViewerDialog dialog = new ECertViewerDialog(null, certificate);
        dialog.setModalityType(ModalityType.APPLICATION_MODAL);
        dialog.setSize(500, 500);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
