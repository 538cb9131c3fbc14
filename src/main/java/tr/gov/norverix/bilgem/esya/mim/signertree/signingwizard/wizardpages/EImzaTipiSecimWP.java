/*
 * A page with two grouped radio buttons and a check box, whose selections are written into the
 * wizard data under MOBIL_IMZA and YAZISMA, the keys the wizard reads when building its page list.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.netbeans.spi.wizard.WizardPage;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;

// the signature type: smart card or mobile signature, and whether it is an e-correspondence
public class EImzaTipiSecimWP extends WizardPage {

    static final String MOBIL_IMZA = "mobilImza";
    static final String YAZISMA = "yazisma";
    /**
     * Smart card starts selected, and within the group the user can only move the selection
     * between the two.
     */
    final JRadioButton smartCardButton = new JRadioButton(Bundle.getString("akilliKart"), true);
    final JRadioButton mobileSignatureButton = new JRadioButton(Bundle.getString("mobilImza"));
    final JCheckBox correspondenceCheckBox = new JCheckBox(Bundle.getString("yazisma"));

    public EImzaTipiSecimWP() {
        super(Bundle.getString("imzaTipi"));
        ButtonGroup group = new ButtonGroup();
        group.add(smartCardButton);
        group.add(mobileSignatureButton);
        setLayout(new GridLayout(0, 1));
        add(smartCardButton);
        add(mobileSignatureButton);
        add(correspondenceCheckBox);
        mobileSignatureButton.addItemListener(new ImzaTipiItemListener(this));
        correspondenceCheckBox.addItemListener(new ImzaTipiAccessItemListener(this));
    }

    void signatureTypeItemStateChanged(ItemEvent e) {
        // Until a value is stored here the key is missing, which the wizard reads as the smart
        // card choice.
        putWizardData(MOBIL_IMZA, mobileSignatureButton.isSelected());
    }

    void correspondenceItemStateChanged(ItemEvent e) {
        // Stores false as well as true, so unchecking makes the wizard's page list leave out the
        // correspondence pages again.
        putWizardData(YAZISMA, correspondenceCheckBox.isSelected());
    }
}
