/*
 * Opens a viewer for the record under a double-click in the panel's value table. A certificate
 * opens a validity-aware certificate viewer at the click's screen position, a CRL opens a CRL
 * dialog built from its encoded bytes, and an OCSP record opens an OCSP details dialog. The
 * selected view row is mapped to a model row before the record is fetched, so sorting or filtering
 * the table cannot bring up the wrong item.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import tr.gov.norverix.bilgem.esya.crlviewer.ECRLDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation.ECertViewerWithValidity;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ocsp.EOCSPDetailsDialog;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

class EArsivBilgileriPanelMouseListener
extends MouseAdapter {
    final EArsivBilgileriPanel panel;

    EArsivBilgileriPanelMouseListener(EArsivBilgileriPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        // While this shared flag is zero, the certificate and CRL branches return after their
        // viewer, so one double-click opens at most one dialog.
        int flag = EArsivReferansTableModel.flowFlag;
        if (mouseEvent.getClickCount() == 2) {
            int selectedRow = this.panel.valueTable.getSelectedRow();
            // getSelectedRow gives -1 when nothing is selected, so such a double-click opens
            // nothing.
            if (selectedRow < 0) {
                return;
            }
            int modelRow = this.panel.valueTable.convertRowIndexToModel(selectedRow);
            EArsivDegerModelRecord record = this.panel.valueTableModel.getRowRecord(modelRow);
            RecordType recordType = record.getType();
            // A record whose payload is null opens no viewer, but the flag check still applies.
            if (recordType == RecordType.CERTIFICATE) {
                ECertificate eCertificate = record.getCertificate();
                if (eCertificate != null) {
                    ECertViewerWithValidity.showCertificate(eCertificate, mouseEvent.getLocationOnScreen());
                }
                if (flag == 0) {
                    return;
                }
            }
            if (recordType == RecordType.CRL) {
                ECRL eCRL = record.getCrl();
                if (eCRL != null) {
                    ECRLDialog.showCRL(eCRL.getEncoded());
                }
                if (flag == 0) {
                    return;
                }
            }
            if (recordType == RecordType.OCSP) {
                EBasicOCSPResponse eBasicOCSPResponse = record.getOcspResponse();
                if (eBasicOCSPResponse != null) {
                    EOCSPDetailsDialog.showOCSPResponse(eBasicOCSPResponse);
                }
            }
        }
    }
}
