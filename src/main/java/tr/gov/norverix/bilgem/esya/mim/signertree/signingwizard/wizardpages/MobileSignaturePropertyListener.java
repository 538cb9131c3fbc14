/*
 * Forwards each property change event unchanged to EMobileSignatureWP's handlePropertyChange, so
 * the page itself decides which properties matter and how it should react to them.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MobileSignaturePropertyListener implements PropertyChangeListener {

    final EMobileSignatureWP page;

    MobileSignaturePropertyListener(EMobileSignatureWP page) {
        this.page = page;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        page.handlePropertyChange(e);
    }
}
