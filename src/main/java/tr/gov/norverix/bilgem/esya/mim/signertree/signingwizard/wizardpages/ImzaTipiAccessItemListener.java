/*
 * Forwards each item event unchanged to EImzaTipiSecimWP's correspondenceItemStateChanged, so the
 * handling logic stays on the page.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImzaTipiAccessItemListener implements ItemListener {

    final EImzaTipiSecimWP page;

    ImzaTipiAccessItemListener(EImzaTipiSecimWP page) {
        this.page = page;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        page.correspondenceItemStateChanged(e);
    }
}
