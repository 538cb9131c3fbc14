/*
 * Shows the archive details of one signer as three stacked titled tables: references, values and
 * timestamps. The constructor builds the widgets before it attaches the mouse listener, because
 * valueTable is still null until initComponents runs. Each call to loadSignerAndValidationResult
 * builds three new table models and swaps them into the tables. The reference and value models are
 * filled from the signer's CMS, XML or generic form, and the timestamp model from the whole
 * validation result. The static label array is filled when the class loads, before any constructor
 * reads it for the border titles.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTable;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.Signer;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.SignerAndValidationResult;
import tr.gov.norverix.bilgem.esya.mim.signertree.style.EPanel;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;

public class EArsivBilgileriPanel extends EPanel {

    EArsivReferansTableModel referenceTableModel;
    EArsivDegerTableModel valueTableModel;
    EArsivZamanDamgaTableModel timestampTableModel;
    private EPanel referencePanel;
    private JScrollPane referenceScrollPane;
    private JXTable referenceTable;
    private EPanel valuePanel;
    private JScrollPane valueScrollPane;
    JXTable valueTable;
    private JXPanel timestampPanel;
    private JScrollPane timestampScrollPane;
    private JXTable timestampTable;
    private static final String[] labels;


    public EArsivBilgileriPanel() {
        initComponents();
        initListeners();
    }

    void initListeners() {
        valueTable.addMouseListener(new EArsivBilgileriPanelMouseListener(this));
    }

    public void loadSignerAndValidationResult(SignerAndValidationResult signerAndValidationResult) {

        // This shared static switch is read once per load. At zero, each labeled block below stops
        // at the first non-null signer form, so a signer with both CMS and XML forms fills each
        // model from CMS only. Any other value applies every non-null form to the same model, in
        // the order CMS, XML, generic.
        int guard = EArsivReferansTableModel.guard;

        Signer signer = signerAndValidationResult.getSigner();

        tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer cmsSigner = signer.getCmsSigner();
        XMLSignature xmlSigner = signer.getXmlSignature();
        Signature signature = signer.getSignature();

        // initialize reference table model from the first available signer form
        referenceTableModel = new EArsivReferansTableModel();
        referenceInit:
        {
            if (cmsSigner != null) {
                referenceTableModel.initFromSigner(cmsSigner);
                if (guard == 0) break referenceInit;
                // This runs only when the CMS form was used and guard is nonzero. Flipping this
                // shared flag decides whether EArsivDegerTable.prepareRenderer advances guard
                // later.
                Bundle.guardFlag = !Bundle.guardFlag;
            }
            if (xmlSigner != null) {
                referenceTableModel.initFromXMLSigner(xmlSigner);
                if (guard == 0) break referenceInit;
            }
            if (signature != null) {
                referenceTableModel.initFromSignature(signature);
            }
        }

        referenceTable.setModel(referenceTableModel);

        // initialize value table model from the first available signer form
        valueTableModel = new EArsivDegerTableModel();
        valueInit:
        {
            if (cmsSigner != null) {
                valueTableModel.initFromSigner(cmsSigner);
                if (guard == 0) break valueInit;
            }
            if (xmlSigner != null) {
                valueTableModel.initFromXMLSigner(xmlSigner);
                if (guard == 0) break valueInit;
            }
            if (signature != null) {
                valueTableModel.initFromSignature(signature);
            }
        }

        valueTable.setModel(valueTableModel);


        // initialize timestamp table model
        timestampTableModel = new EArsivZamanDamgaTableModel();

        // The timestamp model takes the whole result, not one signer form, so it is filled the
        // same way whichever forms the signer has.
        timestampTableModel.initFromSignerAndValidationResult(signerAndValidationResult);

        timestampTable.setModel(timestampTableModel);
    }


    private void hidePanel(ActionEvent event) {
        setVisible(false);
    }


    private void initComponents() {

        // The return value is ignored. The call happens before the first Bundle.getString lookup
        // below.
        Bundle.getBundle();

        referencePanel = new EPanel();
        referenceScrollPane = new JScrollPane();
        referenceTable = new JXTable();
        valuePanel = new EPanel();
        valueScrollPane = new JScrollPane();
        valueTable = new JXTable();
        timestampPanel = new JXPanel();
        timestampScrollPane = new JScrollPane();
        timestampTable = new JXTable();

        // Three rows and zero columns means the panels added below stack vertically at equal
        // heights, in the order reference, value, timestamp.
        setLayout(new GridLayout(3, 0));

        // labels[0], labels[1] and labels[2] go through Bundle.getString to become the reference,
        // value and timestamp titles.
        referencePanel.setBorder(new TitledBorder(Bundle.getString(labels[0])));
        referencePanel.setLayout(new GridLayout());

        referenceScrollPane.setBorder(null);

        referenceScrollPane.setViewportView(referenceTable);

        referencePanel.add(referenceScrollPane);

        add(referencePanel);

        valuePanel.setBorder(new TitledBorder(Bundle.getString(labels[1])));
        valuePanel.setLayout(new GridLayout());

        valueScrollPane.setBorder(null);

        valueTable.setBorder(null);
        valueScrollPane.setViewportView(valueTable);

        valuePanel.add(valueScrollPane);

        add(valuePanel);


        timestampPanel.setBorder(new TitledBorder(Bundle.getString(labels[2])));
        timestampPanel.setLayout(new GridLayout());

        timestampScrollPane.setBorder(null);

        timestampTable.setBorder(null);
        timestampTable.setEditable(false);
        timestampScrollPane.setViewportView(timestampTable);

        timestampPanel.add(timestampScrollPane);

        add(timestampPanel);

    }


    // decodes the border title resource keys
    static {
        // There is one slot per table title, indexed the same way as in initComponents.
        String[] strings = new String[3];

        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each character is XORed with a key that cycles every five positions, where index mod
            // 5 picks one of five constants. The same loop shape fills all three slots.
            chars[i] = (char) (chars[i] ^ ((i % 5) != 0 ? (i % 5) != 1 ? (i % 5) != 2 ? (i % 5) != 3 ? 34 : 119 : 13 : 14 : 30));
        }
        strings[0] = new String(chars).intern();

        char[] chars2 = "".toCharArray();
        for (int i = 0; i < chars2.length; i++) {
            chars2[i] = (char) (chars2[i] ^ ((i % 5) != 0 ? (i % 5) != 1 ? (i % 5) != 2 ? (i % 5) != 3 ? 34 : 119 : 13 : 14 : 30));
        }
        strings[1] = new String(chars2).intern();

        char[] chars3 = "".toCharArray();
        for (int i = 0; i < chars3.length; i++) {
            chars3[i] = (char) (chars3[i] ^ ((i % 5) != 0 ? (i % 5) != 1 ? (i % 5) != 2 ? (i % 5) != 3 ? 34 : 119 : 13 : 14 : 30));
        }
        strings[2] = new String(chars3).intern();

        labels = strings;
    }

}
