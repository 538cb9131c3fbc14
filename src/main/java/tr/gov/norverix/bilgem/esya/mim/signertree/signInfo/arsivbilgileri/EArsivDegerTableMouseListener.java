/*
 * Opens a viewer for the record behind a multi-click in an EArsivDegerTable: a certificate dialog
 * from its encoded bytes, an OCSP details dialog, or a CRL dialog. The selected view row is
 * converted to a model row, and the record is taken from the table's model, which must be an
 * EArsivDegerTableModel for the cast to work.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerDialog;
import tr.gov.norverix.bilgem.esya.crlviewer.ECRLDialog;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ocsp.EOCSPDetailsDialog;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;

class EArsivDegerTableMouseListener
extends MouseAdapter {
    final EArsivDegerTable table;

    private EArsivDegerTableMouseListener(EArsivDegerTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        int flag = EArsivReferansTableModel.flowFlag;
        int selectedRow = this.table.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        int modelRow = this.table.convertRowIndexToModel(selectedRow);
        // The selection is checked on every click, but a dialog opens only when the click count is
        // above one.
        if (mouseEvent.getClickCount() > 1) {
            EArsivDegerTableModel model = (EArsivDegerTableModel)this.table.getModel();
            EArsivDegerModelRecord record = model.getRowRecord(modelRow);
            RecordType recordType = record.getType();
            if (recordType == RecordType.CERTIFICATE) {
                ECertViewerDialog.showCertificate(record.getCertificate().getEncoded());
                // While the flag is zero, each branch returns after its dialog, so one click opens
                // at most one viewer.
                if (flag == 0) {
                    return;
                }
            }
            if (recordType == RecordType.OCSP) {
                EOCSPDetailsDialog.showOCSPResponse(record.getOcspResponse());
                if (flag == 0) {
                    return;
                }
            }
            if (recordType == RecordType.CRL) {
                ECRL eCRL = record.getCrl();
                if (eCRL != null) {
                    ECRLDialog.showCRL(eCRL.getEncoded());
                }
            }
        }
    }

    /**
     * Package-private route to the private constructor. The marker is ignored and may be null.
     */
    EArsivDegerTableMouseListener(EArsivDegerTable table, EArsivDegerTableAccessMarker marker) {
        this(table);
    }
}
