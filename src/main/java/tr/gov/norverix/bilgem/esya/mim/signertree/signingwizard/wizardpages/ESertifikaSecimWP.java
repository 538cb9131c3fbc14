/*
 * A page around the card and PIN panel: it reports a problem until a certificate is selected and a
 * PIN typed, and on next hands signing to a CertificateSignerTask built on this page.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Map;

import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.CertificateAndSigner;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.ECardPinPanel;

// the smart card certificate and PIN to sign with
public class ESertifikaSecimWP extends WizardPage {

    final ECardPinPanel cardPinPanel = new ECardPinPanel();
    CertificateAndSigner certificateAndSigner;

    public ESertifikaSecimWP() {
        super(Bundle.getString("sertifikaSecimi"));
        setLayout(new BorderLayout());
        add(cardPinPanel, BorderLayout.NORTH);
        // The listener object gets this page, so selection changes on the panel can reach it.
        cardPinPanel.setListener(new CertSelectionListener(this));
    }

    @Override
    public String validateContents(Component component, Object event) {
        // Only an empty PIN counts as missing; its length or content is not checked here.
        String problem = cardPinPanel.getSelectedCert() == null || cardPinPanel.getPin().isEmpty() ? Bundle.getString("sertifikaVePinGirin") : null;
        setProblem(problem);
        return problem;
    }

    @Override
    public WizardPanelNavResult allowNext(Map wizardData) {
        return new CertificateSignerTask(this);
    }
}
