/*
 * A page for a phone number split into an editable operator code combo and a number field. The
 * four handle methods all call validateContents, which asks a validator object and shows its first
 * problem. On next, a deferred computation creates a mobile signer from the joined number, stores
 * it in the wizard data and runs the signing through the result receiver, staying on the page if
 * either step fails.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;

import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;
import org.netbeans.validation.api.Problems;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.EExceptionUtil;
import tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.EResultReceiverManager;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.CertificateAndSigner;
import tr.gov.norverix.uekae.esya.api.mobile.MobileSigner;

// the phone number (operator code and number) that signs with a mobile signature
public class EMobileSignatureWP extends WizardPage {

    static final String MOBIL_IMZACI = "mobilImzaci";
    /**
     * The list only offers codes; since the combo is made editable, a typed code is also possible,
     * and checking it is left to the validator.
     */
    final JComboBox<String> gsmCodeCombo = new JComboBox<String>(new String[]{"505", "530", "532", "533", "535", "542", "543", "555"});
    final JTextField gsmNumberField = new JTextField(7);
    private final MobileSignatureValidator validator = new MobileSignatureValidator(this);

    public EMobileSignatureWP() {
        super(Bundle.getString("mobilImza"));
        setLayout(new FlowLayout(FlowLayout.LEFT));
        gsmCodeCombo.setEditable(true);
        add(new JLabel(Bundle.getString("gsmNumarasi")));
        add(gsmCodeCombo);
        add(gsmNumberField);
        gsmCodeCombo.addItemListener(new MobileSignatureAccessItemListener(this));
        gsmCodeCombo.addActionListener(new MobileSignatureActionListener(this));
        ((JTextField) gsmCodeCombo.getEditor().getEditorComponent()).addCaretListener(new MobileSignatureCaretListener(this));
        gsmNumberField.addCaretListener(new MobileSignatureCaretListener(this));
        gsmNumberField.addPropertyChangeListener(new MobileSignaturePropertyListener(this));
    }

    void handleItemStateChanged(ItemEvent e) {
        validateContents(null, e);
    }

    void handleActionPerformed(ActionEvent e) {
        validateContents(null, e);
    }

    void handleCaretUpdate(CaretEvent e) {
        validateContents(null, e);
    }

    void handlePropertyChange(PropertyChangeEvent e) {
        validateContents(null, e);
    }

    @Override
    public String validateContents(Component component, Object event) {
        Problems problems = new Problems();
        // true from the validator means no problem, so null is set and the message clears;
        // otherwise only the first problem is shown. The component and event arguments are not
        // used.
        String problem = validator.validate(problems, null, null) ? null : problems.get(0);
        setProblem(problem);
        return problem;
    }

    // signs through the mobile signature service of the number, as the smart card page does with the card
    @Override
    public WizardPanelNavResult allowNext(Map wizardData) {
        return new WizardPanelNavResult() {
            @Override
            public boolean isDeferredComputation() {
                return true;
            }

            @Override
            public void start(Map data, ResultProgressHandle progress) {
                try {
                    // The code is read from the editor text, not the selected item, so a typed
                    // code counts; code 532 and number 1234567 give 5321234567, joined with no
                    // separator.
                    MobileSigner signer = new MobileSigner(gsmCodeCombo.getEditor().getItem() + gsmNumberField.getText());
                    // The result receiver finds this pair by type, not by this key.
                    data.put(MOBIL_IMZACI, new CertificateAndSigner(signer.getSignerCertificate(), signer));
                } catch (Exception e) {
                    EExceptionUtil.showException(e);
                    // Signing is not attempted; the user stays on the page to correct the number.
                    progress.finished(REMAIN_ON_PAGE);
                    return;
                }
                progress.finished(EResultReceiverManager.startResultReceiver(data, progress) ? PROCEED : REMAIN_ON_PAGE);
            }
        };
    }
}
