/*
 * Forwards each action event unchanged to EMobileSignatureWP's handleActionPerformed, so all of
 * the reaction to that event stays inside the mobile signature page.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MobileSignatureActionListener implements ActionListener {

    final EMobileSignatureWP page;

    MobileSignatureActionListener(EMobileSignatureWP page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        page.handleActionPerformed(e);
    }
}
