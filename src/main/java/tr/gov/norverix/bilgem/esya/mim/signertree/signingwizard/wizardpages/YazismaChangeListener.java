/*
 * Triggers validation of EYazismaHedefSecenekWP, with two null arguments, on every change event
 * from any component this listener is attached to.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class YazismaChangeListener implements ChangeListener {

    final EYazismaHedefSecenekWP page;

    YazismaChangeListener(EYazismaHedefSecenekWP page) {
        this.page = page;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        page.validateContents(null, null);
    }
}
