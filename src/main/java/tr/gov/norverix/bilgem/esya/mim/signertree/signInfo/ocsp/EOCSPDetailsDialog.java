/*
 * Writes an OCSP response as read-only text in a modal window: the responder, the production time,
 * then one line per certificate with its serial number and status.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ocsp;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tr.gov.norverix.bilgem.esya.certviewer.EByteTools;
import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.EDateUtil;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EResponseData;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.ESingleResponse;

// an OCSP response: responder, production time and each certificate's status
public class EOCSPDetailsDialog extends JDialog {

    EOCSPDetailsDialog(EBasicOCSPResponse response) {
        super((Window) null, Bundle.getString("ocspCevabi"), ModalityType.APPLICATION_MODAL);
        EResponseData data = response.getTbsResponseData();
        JTextArea text = new JTextArea();
        // Responder ID type 1 gives the responder by name. Any other type shows the key bytes as
        // hex separated by spaces.
        text.append(Bundle.getString("cevaplayici") + ": " + (data.getResponderIDType() == 1 ? data.getResponderIdByName().stringValue()
                : EByteTools.toHexString(data.getResponderIdByKey(), " ")));
        text.append("\n" + Bundle.getString("uretimZamani") + ": " + EDateUtil.date2String(data.getProducedAt()));
        for (ESingleResponse single : data.getSingleResponses()) {
            text.append("\n" + Bundle.getString("seriNo") + ": " + single.getCertSerialNumber() + "  "
                    + Bundle.getString("sertifikaDurumu" + single.getCertStatus()));
        }
        // Read-only, so the text can be selected but not changed.
        text.setEditable(false);
        add(new JScrollPane(text));
        setSize(500, 300);
    }

    public static void showOCSPResponse(EBasicOCSPResponse response) {
        EOCSPDetailsDialog dialog = new EOCSPDetailsDialog(response);
        // Modal, so this returns only after the user closes the dialog, which is then disposed.
        dialog.setVisible(true);
        dialog.dispose();
    }
}
