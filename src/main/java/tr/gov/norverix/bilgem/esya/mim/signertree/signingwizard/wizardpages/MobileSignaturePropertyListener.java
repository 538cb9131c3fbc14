package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MobileSignaturePropertyListener implements PropertyChangeListener {

    final EMobileSignatureWP page;

    MobileSignaturePropertyListener(EMobileSignatureWP anchor) {
        page = anchor;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        page.handlePropertyChange(e);
    }
}
