/*
 * Forwards each item event unchanged to EImzaTipiSecimWP's signatureTypeItemStateChanged, so the
 * page decides how a signature type change is handled.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImzaTipiItemListener implements ItemListener {

    final EImzaTipiSecimWP page;

    ImzaTipiItemListener(EImzaTipiSecimWP page) {
        this.page = page;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        page.signatureTypeItemStateChanged(e);
    }
}
