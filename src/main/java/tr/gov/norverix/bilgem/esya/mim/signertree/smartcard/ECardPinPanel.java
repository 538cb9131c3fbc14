/*
 * A panel that, when built, scans each reader slot holding a token and fills a combo with the
 * signature certificates of the card in it, next to a PIN field. Each combo action and each caret
 * move in the PIN field reports the current selection and its reader to one listener.
 * getBaseSmartCard opens a fresh session on the chosen slot and logs in with the typed PIN.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.smartcard;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.log4j.Logger;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;

// the signing certificates of the cards in the readers, and the PIN
public class ECardPinPanel extends JPanel {

    private static final Logger log = Logger.getLogger(ECardPinPanel.class);
    final JComboBox<CertInfo> certificateCombo = new JComboBox<CertInfo>();
    final JPasswordField pinField = new JPasswordField(10);
    private ICardPinPanelListener listener;

    public ECardPinPanel() {
        super(new GridLayout(0, 2, 5, 5));
        SmartCard card = new SmartCard(SmartCard.SMART_CARD);
        for (long slot : card.getTokenPresentSlotList()) {
            ReaderInfo reader = new ReaderInfo(card.getSlotDescription(slot), slot, SmartCard.SMART_CARD);
            // A card whose certificates can't be read is logged and skipped, so the other readers
            // still fill the combo.
            try {
                for (byte[] certificate : card.getSignatureCertificates(card.openSession(slot))) {
                    certificateCombo.addItem(new CertInfo(new ECertificate(certificate), reader));
                }
            } catch (Exception e) {
                log.error("Card certificates not read: " + reader, e);
            }
        }
        // Adding items selects the first one, so this clears it: nothing is chosen until the user
        // picks, and validation reports it missing. Listeners are added afterwards, so the filling
        // sends them no events.
        certificateCombo.setSelectedIndex(-1);
        add(new JLabel(Bundle.getString("sertifika")));
        add(certificateCombo);
        add(new JLabel(Bundle.getString("pin")));
        add(pinField);
        certificateCombo.addActionListener(e -> selectionChanged());
        pinField.addCaretListener(e -> selectionChanged());
    }

    public void setListener(ICardPinPanelListener listener) {
        this.listener = listener;
    }

    private void selectionChanged() {
        CertInfo selected = (CertInfo) certificateCombo.getSelectedItem();
        if (listener != null) {
            listener.selectionChanged(selected, selected == null ? null : selected.getReaderInfo());
        }
    }

    // the selected card, logged in with the PIN
    public BaseSmartCard getBaseSmartCard() throws PKCS11Exception {
        ReaderInfo reader = getSelectedCertReaderInfo();
        if (reader == null) {
            return null;
        }
        // A new SmartCard object and session for the stored card type and slot; the PIN is passed
        // as typed.
        SmartCard card = new SmartCard(reader.getmCardType());
        long session = card.openSession(reader.getmSlotNo());
        card.login(session, getPin());
        return new BaseSmartCard(card, session);
    }

    public ECertificate getSelectedCert() {
        CertInfo selected = (CertInfo) certificateCombo.getSelectedItem();
        return selected == null ? null : selected.getCertificate();
    }

    public ReaderInfo getSelectedCertReaderInfo() {
        CertInfo selected = (CertInfo) certificateCombo.getSelectedItem();
        return selected == null ? null : selected.getReaderInfo();
    }

    public String getPin() {
        // Copies the password characters into a new String on each call.
        return new String(pinField.getPassword());
    }
}
