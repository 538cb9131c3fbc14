/*
 * Runs the signing wizard end to end inside one main window, which is opened before the tests and
 * disposed after them. Each test writes a file with TestPki, which also sets the keystore
 * properties, and opens the wizard on it. The tests step through pages by button text and wait on
 * page state through Gui. A finished signature is found as a .p7s beside the file once the main
 * window has a tab for it, and it is verified against the user certificate. The tests cover page
 * routing, card PIN handling, an RSA-PSS setting, mobile number checks and the correspondence
 * pages.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardPage;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.Gui;
import tr.gov.norverix.bilgem.esya.mim.signertree.MainScreenFrame;
import tr.gov.norverix.bilgem.esya.mim.signertree.TestPki;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;

/**
 * Fixed name order: aSign..., cardPage..., configuredRsa..., correspondence..., mobilePage....
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SigningWizardTest {

    static MainScreenFrame frame;

    @BeforeClass
    public static void showMainWindow() throws Exception {
        frame = Gui.onEdt(MainScreenFrame::new);
        Gui.run(() -> frame.setVisible(true));
    }

    @AfterClass
    public static void closeMainWindow() {
        frame.dispose();
    }

    static Wizard wizard(File file) throws Exception {
        // Posted to the event thread so that, if showing the wizard blocks, the test thread still
        // goes on to find it.
        SwingUtilities.invokeLater(() -> EImzaSihirbazi.showWizard(frame, file));
        return Gui.shown(Wizard.class);
    }

    static <T extends WizardPage> T page(Wizard wizard, Class<T> type) throws Exception {
        return Gui.waitFor(() -> Gui.find(wizard, type, WizardPage::isShowing));
    }

    static JButton nextButton(Wizard wizard) {
        // The forward button reads "Next >" on inner pages and "Finish" on the last page.
        return Gui.find(wizard, JButton.class, button -> button.getText().equals("Next >") || button.getText().equals("Finish"));
    }

    static void click(Wizard wizard, String text) throws Exception {
        // Waits until a button with this text is enabled, so a click does not land on a disabled
        // button.
        Gui.waitFor(() -> Gui.find(wizard, JButton.class, button -> button.getText().equals(text) && button.isEnabled())).doClick();
    }

    static void nextRefused(Wizard wizard, boolean refused) throws Exception {
        // With refused true, it waits for the forward button to become disabled; with false, for
        // it to become enabled.
        Gui.waitFor(() -> nextButton(wizard).isEnabled() != refused);
    }

    // the signer of the signature written beside the file, once the main window opened it; it verifies with the user's key
    static Signer signature(File file) throws Exception {
        // The signature goes beside the file, so for example kart.txt gets kart.txt.p7s.
        File signature = new File(file.getPath() + ".p7s");
        Gui.waitFor(() -> Gui.find(frame, JTabbedPane.class).indexOfTab(signature.getName()) >= 0);
        CMSSignedData data = new CMSSignedData(Files.readAllBytes(signature.toPath()));
        // The first signer must verify against USER's certificate, checked independently with
        // BouncyCastle.
        assertTrue(data.getSignerInfos().iterator().next().verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(new BouncyCastleProvider()).build(TestPki.USER)));
        return new Signer(new BaseSignedData(data.getEncoded()).getSignerList().get(0));
    }

    // the card page, with the certificate chosen and the PIN given
    static void cardSigns(File file, String pin) throws Exception {
        Wizard wizard = wizard(file);
        // The type page's default choice leads to the card page.
        click(wizard, "Next >");
        ESertifikaSecimWP page = page(wizard, ESertifikaSecimWP.class);
        // The card page blocks finishing until a certificate and a PIN are given.
        nextRefused(wizard, true);
        Gui.run(() -> {
            Gui.find(page, JComboBox.class).setSelectedIndex(0);
            Gui.find(page, JPasswordField.class).setText(pin);
        });
        click(wizard, "Finish");
    }

    @Test
    public void aSignActionStartsTheWizardWhoseTypePageDecidesTheNextPage() throws Exception {
        File file = TestPki.write("secilen.txt", TestPki.CONTENT);
        SwingUtilities.invokeLater(() -> Gui.button(frame, Bundle.getString("imzala")).doClick());
        JFileChooser chooser = Gui.shown(JFileChooser.class);
        Gui.run(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        Wizard wizard = Gui.shown(Wizard.class);
        EImzaTipiSecimWP type = page(wizard, EImzaTipiSecimWP.class);
        click(wizard, "Next >");
        page(wizard, ESertifikaSecimWP.class);
        click(wizard, "< Back");
        type.mobileSignatureButton.doClick();
        click(wizard, "Next >");
        page(wizard, EMobileSignatureWP.class);
        click(wizard, "< Back");
        type.correspondenceCheckBox.doClick();
        click(wizard, "Next >");
        page(wizard, EOlusturanWP.class);
        Gui.close(wizard);
    }

    @Test
    public void cardPageRefusesNextWithoutCertificateAndPinStaysOnAWrongPinAndSignsWithTheRightOne() throws Exception {
        File file = TestPki.write("kart.txt", TestPki.CONTENT);
        // "0000" is not the card store's password ("1234"), so the wizard stays open, the page
        // reports a problem and no .p7s is written.
        cardSigns(file, "0000");
        Wizard wizard = Gui.shown(Wizard.class);
        ESertifikaSecimWP page = page(wizard, ESertifikaSecimWP.class);
        Gui.waitFor(() -> page.getProblem() != null);
        assertFalse(new File(file.getPath() + ".p7s").exists());
        Gui.run(() -> Gui.find(page, JPasswordField.class).setText("1234"));
        click(wizard, "Finish");
        Signer signer = signature(file);
        assertEquals("CN=Test User", signer.getSignerCertificate().getSubject().stringValue());
        assertEquals("SHA256withRSA", signer.getSignatureAlgorithmStr());
        // Signing with the right PIN closes the wizard.
        assertFalse(wizard.isShowing());
    }

    @Test
    public void configuredRsaPssSignsThroughTheCardSession() throws Exception {
        System.setProperty("sign.algorithm", "RSASSA-PSS");
        try {
            File file = TestPki.write("pss.txt", TestPki.CONTENT);
            cardSigns(file, "1234");
            assertEquals("RSASSA-PSS", signature(file).getSignatureAlgorithmStr());
        } finally {
            // Cleared even on failure, so the tests after this one sign with the default
            // algorithm.
            System.clearProperty("sign.algorithm");
        }
    }

    @Test
    public void mobilePageRefusesABadNumberAndSignsForAGoodOne() throws Exception {
        File file = TestPki.write("mobil.txt", TestPki.CONTENT);
        Wizard wizard = wizard(file);
        page(wizard, EImzaTipiSecimWP.class).mobileSignatureButton.doClick();
        click(wizard, "Next >");
        EMobileSignatureWP page = page(wizard, EMobileSignatureWP.class);
        JTextField code = (JTextField) page.gsmCodeCombo.getEditor().getEditorComponent();
        // Each pair is rejected: a letter in the code, a comma, code "99", a letter in the number,
        // and a six-digit number. Each time validateContents returns a problem.
        for (String[] refused : new String[][]{{"53a", "1234567"}, {"5,32", "1234567"}, {"99", "1234567"}, {"532", "12a4567"}, {"532", "123456"}}) {
            assertNotNull(Gui.onEdt(() -> {
                code.setText(refused[0]);
                page.gsmNumberField.setText(refused[1]);
                return page.validateContents(null, null);
            }));
        }
        // The last rejected pair left "532" in the code field, so only the number needs a valid
        // seven-digit value.
        Gui.run(() -> page.gsmNumberField.setText("1234567"));
        click(wizard, "Finish");
        assertEquals("CN=Test User", signature(file).getSignerCertificate().getSubject().stringValue());
    }

    @Test
    public void correspondencePagesNeedACreatorAndADistributionListUnlessWithoutDistribution() throws Exception {
        Wizard wizard = wizard(TestPki.write("yazisma.txt", TestPki.CONTENT));
        page(wizard, EImzaTipiSecimWP.class).correspondenceCheckBox.doClick();
        click(wizard, "Next >");
        EOlusturanWP creator = page(wizard, EOlusturanWP.class);
        // The creator page blocks Next until the person option is chosen.
        nextRefused(wizard, true);
        creator.personButton.doClick();
        click(wizard, "Next >");
        EYazismaHedefSecenekWP target = page(wizard, EYazismaHedefSecenekWP.class);
        nextRefused(wizard, true);
        Gui.run(() -> {
            target.distributionPanel.entryField.setText("Birim A");
            target.distributionPanel.addButton.doClick();
        });
        // One distribution entry is enough to go on, and removing it blocks Next again.
        nextRefused(wizard, false);
        Gui.run(() -> {
            target.distributionPanel.list.setSelectedIndex(0);
            target.distributionPanel.removeButton.doClick();
        });
        nextRefused(wizard, true);
        // Choosing no distribution lets the wizard go on to the card page with an empty list.
        target.withoutDistributionButton.doClick();
        click(wizard, "Next >");
        page(wizard, ESertifikaSecimWP.class);
        Gui.close(wizard);
    }
}
