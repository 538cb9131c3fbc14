/*
 * Re-runs the certificate page's validation each time the card PIN panel reports a new certificate
 * or reader selection; the chosen values themselves are not passed on.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.CertInfo;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.ICardPinPanelListener;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.ReaderInfo;

class CertSelectionListener implements ICardPinPanelListener {

    final ESertifikaSecimWP page;

    CertSelectionListener(ESertifikaSecimWP page) {
        this.page = page;
    }

    @Override
    public void selectionChanged(CertInfo cert, ReaderInfo ri) {
        // Both arguments are dropped, and only a validation call with two null arguments is
        // triggered.
        page.validateContents(null, null);
    }
}
