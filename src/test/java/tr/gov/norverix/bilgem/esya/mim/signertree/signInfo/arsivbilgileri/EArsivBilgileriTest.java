/*
 * Checks the archive information panel and dialog, which list the references, values and
 * time-stamps stored in a signature. panel loads a signer into a new panel on the event thread,
 * and rows turns the first two columns of a table model into "col0 col1" strings. doubleClick
 * selects a row and posts a two-click mouse event; Gui then finds the viewer it opened. The same
 * expectations are checked for the full CMS form and the XAdES form.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.EDateUtil;
import tr.gov.norverix.bilgem.esya.mim.signertree.Gui;
import tr.gov.norverix.bilgem.esya.mim.signertree.TestPki;
import tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation.ECertStatusPanel;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ETimeStampSignDetailDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.Signer;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.SignerAndValidationResult;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ocsp.EOCSPDetailsDialog;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class EArsivBilgileriTest {

    static EArsivBilgileriPanel panel(Signer signer) throws Exception {
        return Gui.onEdt(() -> {
            EArsivBilgileriPanel panel = new EArsivBilgileriPanel();
            panel.loadSignerAndValidationResult(new SignerAndValidationResult(signer));
            return panel;
        });
    }

    static EArsivBilgileriPanel cms(boolean full) throws Exception {
        // full chooses between the fully archived CMS and a plain one; both are attached.
        return panel(new Signer(new BaseSignedData(TestPki.cms(true, full)).getSignerList().get(0)));
    }

    static List<String> rows(TableModel model) {
        List<String> rows = new ArrayList<String>();
        for (int row = 0; row < model.getRowCount(); row++) {
            rows.add(model.getValueAt(row, 0) + " " + model.getValueAt(row, 1));
        }
        return rows;
    }

    // a double click on the row, dispatched later so that a modal dialog it opens does not hold the test
    static void doubleClick(JTable table, int row) {
        SwingUtilities.invokeLater(() -> {
            table.setRowSelectionInterval(row, row);
            // The event carries click count 2 at point 0,0 and relies on the row selected just
            // before.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        });
    }

    @Test
    public void thePanelFillsReferencesValuesAndTimeStampsFromTheCmsAndTheXadesForm() throws Exception {
        EArsivBilgileriPanel cms = cms(true);
        EArsivBilgileriPanel xml = panel(new Signer(XMLSignature.parse(TestPki.xades())));
        for (EArsivBilgileriPanel panel : Arrays.asList(cms, xml)) {
            // The four values are the two certificates, the CRL and the OCSP response that TestPki
            // embeds, in that order.
            assertEquals(Arrays.asList("CERTIFICATE CN=Test CA", "CERTIFICATE CN=Test TSA", "CRL CN=Test CA", "OCSP CN=Test CA"),
                    rows(panel.valueTableModel));
            // References read back as issuer plus serial or time, for example "CERTIFICATE CN=Test
            // CA, 1" for the CA's serial.
            assertEquals(Arrays.asList("CERTIFICATE CN=Test CA, " + TestPki.CA.getSerialNumber(), "CRL CN=Test CA, " + TestPki.NOW.toInstant(),
                    "OCSP CN=Test CA, " + TestPki.NOW.toInstant()), rows(panel.referenceTableModel));
            assertEquals(Arrays.asList(Bundle.getString("SIGNATURE_TIMESTAMP") + " CN=Test TSA"), rows(panel.timestampTableModel));
            assertEquals(EDateUtil.date2String(TestPki.NOW), panel.timestampTableModel.getValueAt(0, 2));
            assertEquals("CN=Test TSA", panel.timestampTableModel.getRecordAt(0).getSignerResult().toString());
        }
        EArsivBilgileriPanel plain = cms(false);
        // A plain signature has no archive data, so the sum of all three row counts is 0.
        assertEquals(0, plain.referenceTableModel.getRowCount() + plain.valueTableModel.getRowCount() + plain.timestampTableModel.getRowCount());
    }

    @Test
    public void doubleClickingAValueRowOfThePanelOpensTheCertificateCrlOrOcspViewer() throws Exception {
        EArsivBilgileriPanel panel = cms(true);
        // Row 0 is the CA certificate, which opens the certificate viewer with its status panel.
        doubleClick(panel.valueTable, 0);
        ECertViewerDialog certificate = Gui.shown(ECertViewerDialog.class);
        assertNotNull(Gui.find(certificate, ECertStatusPanel.class));
        Gui.close(certificate);
        doubleClick(panel.valueTable, 2);
        JTextArea crl = Gui.shown(JTextArea.class);
        assertTrue(crl.getText(), crl.getText().contains("CN=Test CA") && crl.getText().contains("\n  63  "));
        Gui.close(crl);
        doubleClick(panel.valueTable, 3);
        String ocsp = Gui.find(Gui.shown(EOCSPDetailsDialog.class), JTextArea.class).getText();
        // The OCSP text lists the user's serial followed by the status text for status 0.
        assertTrue(ocsp, ocsp.contains("CN=Test CA") && ocsp.contains(TestPki.USER.getSerialNumber() + "  " + Bundle.getString("sertifikaDurumu0")));
        Gui.close(Gui.shown(EOCSPDetailsDialog.class));
    }

    @Test
    public void theArchiveDialogShowsTheSameDataOpensViewersAndCloses() throws Exception {
        EArsivBilgileriPanel panel = cms(true);
        SwingUtilities.invokeLater(() -> new EArsivBilgileriDialog(panel).setVisible(true));
        EArsivBilgileriDialog dialog = Gui.shown(EArsivBilgileriDialog.class);
        // The dialog shows the panel's data: 3 references, 4 values and 1 time-stamp.
        assertEquals(Arrays.asList(3, 4, 1), Gui.onEdt(() -> Arrays.asList(dialog.referenceTable.getRowCount(),
                dialog.valueTable.getRowCount(), dialog.timestampTable.getRowCount())));
        // Row 1 is the TSA certificate.
        doubleClick(dialog.valueTable, 1);
        Gui.close(Gui.shown(ECertViewerDialog.class));
        doubleClick(dialog.timestampTable, 0);
        ETimeStampSignDetailDialog details = Gui.shown(ETimeStampSignDetailDialog.class);
        assertNotNull(Gui.find(details, JLabel.class, label -> "CN=Test TSA".equals(label.getText())));
        Gui.close(details);
        Gui.run(() -> dialog.closeButton.doClick());
        assertFalse(dialog.isShowing());
    }
}
