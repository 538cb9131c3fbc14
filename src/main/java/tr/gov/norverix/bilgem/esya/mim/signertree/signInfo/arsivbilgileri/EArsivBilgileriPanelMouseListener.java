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

    EArsivBilgileriPanelMouseListener(EArsivBilgileriPanel eArsivBilgileriPanel) {
        this.panel = eArsivBilgileriPanel;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        int flag = EArsivReferansTableModel.flowFlag;
        if (mouseEvent.getClickCount() == 2) {
            int selectedRow = this.panel.valueTable.getSelectedRow();
            if (selectedRow < 0) {
                return;
            }
            int modelRow = this.panel.valueTable.convertRowIndexToModel(selectedRow);
            EArsivDegerModelRecord eArsivDegerModelRecord = this.panel.valueTableModel.getRowRecord(modelRow);
            RecordType recordType2 = eArsivDegerModelRecord.getType();
            if (recordType2 == RecordType.CERTIFICATE) {
                ECertificate eCertificate = eArsivDegerModelRecord.getCertificate();
                if (eCertificate != null) {
                    ECertViewerWithValidity.showCertificate(eCertificate, mouseEvent.getLocationOnScreen());
                }
                if (flag == 0) {
                    return;
                }
            }
            if (recordType2 == RecordType.CRL) {
                ECRL eCRL = eArsivDegerModelRecord.getCrl();
                if (eCRL != null) {
                    ECRLDialog.showCRL(eCRL.getEncoded());
                }
                if (flag == 0) {
                    return;
                }
            }
            if (recordType2 == RecordType.OCSP) {
                EBasicOCSPResponse eBasicOCSPResponse = eArsivDegerModelRecord.getOcspResponse();
                if (eBasicOCSPResponse != null) {
                    EOCSPDetailsDialog.showOCSPResponse(eBasicOCSPResponse);
                }
            }
        }
    }
}
