/*
 * On a click with a count above one, maps the selected view row to a model row, gets that row's
 * SignerCertificateInfo from the table's EArsivZamanDamgaTableModel and shows timestamp details
 * for its signer result. A click with no selected row returns at once.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ETimeStampSignDetailDialog;

class EArsivZamanDamgaTableMouseListener
extends MouseAdapter {
    final EArsivZamanDamgaTable table;

    private EArsivZamanDamgaTableMouseListener(EArsivZamanDamgaTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        int selectedRow = this.table.getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        int modelRow = this.table.convertRowIndexToModel(selectedRow);
        if (mouseEvent.getClickCount() > 1) {
            EArsivZamanDamgaTableModel model = (EArsivZamanDamgaTableModel)this.table.getModel();
            SignerCertificateInfo signerCertificateInfo = model.getRecordAt(modelRow);
            ETimeStampSignDetailDialog.showTSDetails(signerCertificateInfo.getSignerResult());
        }
    }

    /**
     * Ignores the marker, which the table passes as null, and delegates to the private
     * constructor.
     */
    EArsivZamanDamgaTableMouseListener(EArsivZamanDamgaTable table, EArsivZamanDamgaTableAccessMarker marker) {
        this(table);
    }
}
