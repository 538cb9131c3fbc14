/*
 * Drives the certificate viewer with validation through Swing, using certificates from TestPki or
 * built per test. Each test shows a certificate in a dialog or status panel. It then calls chain,
 * which polls through Gui until the chain tree and validation panel reach the expected state, and
 * compares their texts. The cases cover a validated chain, the thread that changes the tree model,
 * bytes that are not a certificate, a status computed beforehand, and expired, unknown-issuer and
 * untrusted self-signed certificates.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelListener;

import org.divxdede.swing.busy.JBusyComponent;

import org.jdesktop.swingx.JXErrorPane;
import org.junit.Test;

import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.Gui;
import tr.gov.norverix.bilgem.esya.mim.signertree.TestPki;
import tr.gov.norverix.bilgem.esya.mim.signertree.sertifikadogrulama.ECertValidationPanel;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateValidation;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;

public class ECertViewerWithValidityTest {

    /**
     * Screen position handed to every showCertificate call.
     */
    static final Point AT = new Point(0, 0);

    // the chain tree's rows, then the validation texts of the selected certificate, once the tree has that many rows
    static List<String> chain(Component root, int rows) throws Exception {
        return Gui.waitFor(() -> {
            ECertChainTree tree = Gui.find(root, ECertChainTree.class);
            ECertValidationPanel validation = Gui.find(root, ECertValidationPanel.class);
            // Not ready while the row count differs. When rows are expected, it is also not ready
            // while the last row (the certificate shown, below its chain) is unselected or the
            // validation panel has no labels. With rows = 0 only the count is checked. For
            // example, chain(dialog, 2) waits for the CA row over the user row with the user row
            // selected.
            if (tree.getRowCount() != rows || rows > 0 && !tree.isRowSelected(rows - 1) || rows > 0 && validation.getComponentCount() == 0) {
                return null;
            }
            List<String> texts = new ArrayList<String>();
            for (int row = 0; row < rows; row++) {
                texts.add(tree.getPathForRow(row).getLastPathComponent().toString());
            }
            // Every child of the validation panel is taken to be a JLabel; any other child would
            // throw ClassCastException.
            for (Component label : validation.getComponents()) {
                texts.add(((JLabel) label).getText());
            }
            return texts;
        });
    }

    static ECertificate certificate(String subject, String issuer, java.security.PrivateKey issuerKey, int fromDay, int toDay) throws Exception {
        // Every certificate built here carries the user's public key; only the subject, issuer
        // name, signing key and day offsets vary.
        return new ECertificate(TestPki.cert(subject, TestPki.USER_KEY.getPublic(), issuer, issuerKey, fromDay, toDay, null).getEncoded());
    }

    @Test
    public void aCertificateShowsItsValidatedChainWithTheRootOnTop() throws Exception {
        ECertificate user = new ECertificate(TestPki.USER.getEncoded());
        SwingUtilities.invokeLater(() -> ECertViewerWithValidity.showCertificate(user, AT));
        ECertViewerDialog dialog = Gui.shown(ECertViewerDialog.class);
        // The root CA row is above the user row, followed by the status label and three check
        // labels.
        assertEquals(List.of("CN=Test CA", "CN=Test User", "Durum: Geçerli", "Geçerlilik süresi: Başarılı",
                "Bilinen bir yayıncının imzası: Başarılı", "Güvenilir köke ulaşıldı: Başarılı"), chain(dialog, 2));
        Gui.close(dialog);
    }

    @Test
    public void theValidationWorkerChangesTheChainTreeOnTheEventThreadOnly() throws Exception {
        ECertStatusPanel panel = Gui.onEdt(ECertStatusPanel::new);
        List<Boolean> onEdt = new Vector<Boolean>();
        // A dynamic proxy stands in for every TreeModelListener method and records whether each
        // call ran on the event thread. The list is a Vector because calls can arrive from other
        // threads.
        Gui.find(panel, ECertChainTree.class).getModel().addTreeModelListener((TreeModelListener) Proxy.newProxyInstance(null,
                new Class[]{TreeModelListener.class}, (proxy, method, args) -> onEdt.add(SwingUtilities.isEventDispatchThread())));
        new CertificateValidationWorker(Gui.onEdt(() -> new JBusyComponent<ECertStatusPanel>(panel)), new ECertificate(TestPki.USER.getEncoded()), panel).execute();
        chain(panel, 2);
        // Exactly two model notifications, and both arrived on the event thread.
        assertEquals(List.of(true, true), onEdt);
    }

    @Test
    public void bytesThatAreNoCertificateShowTheErrorAndAnEmptyTree() throws Exception {
        SwingUtilities.invokeLater(() -> ECertViewerWithValidity.showCertificate(new byte[]{1, 2, 3}, AT));
        // The error pane appears first and is closed; only then is the viewer dialog looked for.
        Gui.close(Gui.shown(JXErrorPane.class));
        ECertViewerDialog dialog = Gui.shown(ECertViewerDialog.class);
        assertEquals(List.of(), chain(dialog, 0));
        Gui.close(dialog);
    }

    @Test
    public void aComputedStatusIsShownWithoutValidatingAgain() throws Exception {
        byte[] user = TestPki.USER.getEncoded();
        // Validated up front with an empty policy list, and the result is handed to the viewer, so
        // the dialog shows a single row whose status label is index 1.
        CertificateStatusInfo status = CertificateValidation.validateCertificate(new ValidationPolicy(Collections.emptyList()), new ECertificate(user), null, null);
        SwingUtilities.invokeLater(() -> ECertViewerWithValidity.showCertificate(user, status, AT));
        ECertViewerDialog dialog = Gui.shown(ECertViewerDialog.class);
        assertEquals("Durum: Geçersiz", chain(dialog, 1).get(1));
        Gui.close(dialog);
    }

    @Test
    public void expiredUnknownIssuerAndUntrustedSelfSignedCertificatesAreNotValid() throws Exception {
        ECertStatusPanel panel = Gui.onEdt(ECertStatusPanel::new);
        java.security.PrivateKey caKey = TestPki.CA_KEY.getPrivate();
        // Valid from 20 to 10 days before NOW, so it has already expired.
        Gui.run(() -> panel.loadCert(certificate("CN=Expired", "CN=Test CA", caKey, -20, -10)));
        assertEquals(List.of("CN=Test CA", "CN=Expired", "Durum: Geçersiz", "Geçerlilik süresi: Başarısız"), chain(panel, 2).subList(0, 4));
        // Signed by the CA key but naming "CN=Other CA" as issuer, so no parent row appears. Index
        // 2 of the label texts is skipped.
        Gui.run(() -> panel.loadCert(certificate("CN=Unknown Issuer", "CN=Other CA", caKey, -1, 1)));
        List<String> unknownIssuer = chain(panel, 1);
        assertEquals(List.of("CN=Unknown Issuer", "Durum: Geçersiz", "Bilinen bir yayıncının imzası: Başarısız"),
                List.of(unknownIssuer.get(0), unknownIssuer.get(1), unknownIssuer.get(3)));
        // Self-signed with the user key and not in the trust folder.
        Gui.run(() -> panel.loadCert(certificate("CN=Self", "CN=Self", TestPki.USER_KEY.getPrivate(), -1, 1)));
        assertEquals(List.of("CN=Self", "Durum: Güvenilmeyen"), chain(panel, 1).subList(0, 2));
    }
}
