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

    private EArsivDegerTableMouseListener(EArsivDegerTable eArsivDegerTable) {
        this.table = eArsivDegerTable;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        int flag = EArsivReferansTableModel.flowFlag;
        int selectedRow = this.table.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        int modelRow = this.table.convertRowIndexToModel(selectedRow);
        if (mouseEvent.getClickCount() > 1) {
            EArsivDegerTableModel eArsivDegerTableModel = (EArsivDegerTableModel)this.table.getModel();
            EArsivDegerModelRecord eArsivDegerModelRecord = eArsivDegerTableModel.getRowRecord(modelRow);
            RecordType recordType2 = eArsivDegerModelRecord.getType();
            if (recordType2 == RecordType.CERTIFICATE) {
                ECertViewerDialog.showCertificate(eArsivDegerModelRecord.getCertificate().getEncoded());
                if (flag == 0) {
                    return;
                }
            }
            if (recordType2 == RecordType.OCSP) {
                EOCSPDetailsDialog.showOCSPResponse(eArsivDegerModelRecord.getOcspResponse());
                if (flag == 0) {
                    return;
                }
            }
            if (recordType2 == RecordType.CRL) {
                ECRL eCRL = eArsivDegerModelRecord.getCrl();
                if (eCRL != null) {
                    ECRLDialog.showCRL(eCRL.getEncoded());
                }
            }
        }
    }

    EArsivDegerTableMouseListener(EArsivDegerTable eArsivDegerTable, EArsivDegerTableAccessMarker eArsivDegerTableAccessMarker) {
        this(eArsivDegerTable);
    }
}
