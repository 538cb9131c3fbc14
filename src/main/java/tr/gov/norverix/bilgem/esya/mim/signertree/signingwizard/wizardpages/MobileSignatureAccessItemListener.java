/*
 * Forwards each item event unchanged to EMobileSignatureWP's handleItemStateChanged, so all of the
 * handling logic for that event stays inside the mobile signature page.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MobileSignatureAccessItemListener implements ItemListener {

    final EMobileSignatureWP page;

    MobileSignatureAccessItemListener(EMobileSignatureWP page) {
        this.page = page;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        page.handleItemStateChanged(e);
    }
}
