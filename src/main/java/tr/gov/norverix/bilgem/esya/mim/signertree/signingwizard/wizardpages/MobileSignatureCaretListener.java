/*
 * Forwards each caret movement event unchanged to EMobileSignatureWP's handleCaretUpdate, so the
 * page reacts whenever the caret of an attached text component moves.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class MobileSignatureCaretListener implements CaretListener {

    final EMobileSignatureWP page;

    MobileSignatureCaretListener(EMobileSignatureWP page) {
        this.page = page;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        page.handleCaretUpdate(e);
    }
}
