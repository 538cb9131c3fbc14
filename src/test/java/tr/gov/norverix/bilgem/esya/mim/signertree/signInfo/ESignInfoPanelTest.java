/*
 * Checks the signature information panel against signatures from TestPki. open writes the bytes
 * under a file name, reads the signer tree from that file and builds the panel on the event
 * thread. node walks child indices down from the tree root to a signer, and details selects the
 * first row and reads the detail labels. The tests cover the tree shape, the detail values for
 * full, XAdES and plain signatures, opening the signed document, and whether the two ways of
 * building Signer give equal answers.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import tr.gov.norverix.bilgem.esya.mim.signertree.EDateUtil;
import tr.gov.norverix.bilgem.esya.mim.signertree.EUserSettings;
import tr.gov.norverix.bilgem.esya.mim.signertree.Gui;
import tr.gov.norverix.bilgem.esya.mim.signertree.TestPki;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSignatureImpl;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.provider.SignatureImpl;

public class ESignInfoPanelTest {

    static ESignInfoPanel open(String name, byte[] data) throws Exception {
        File file = TestPki.write(name, data);
        // The signer tree is read on the calling thread, and only the panel is built on the event
        // thread.
        DefaultMutableTreeNode signers = ESignTree.readSigners(file);
        return Gui.onEdt(() -> new ESignInfoPanel(file, signers));
    }

    static SignerAndValidationResult node(ESignInfoPanel panel, int... path) {
        // Each index picks a child, so node(panel, 1, 0) is the first child of the root's second
        // child.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) panel.tree.getModel().getRoot();
        for (int index : path) {
            node = (DefaultMutableTreeNode) node.getChildAt(index);
        }
        return (SignerAndValidationResult) node.getUserObject();
    }

    // the detail panel's texts after selecting the first signer
    static String[] details(ESignInfoPanel panel) throws Exception {
        return Gui.onEdt(() -> {
            panel.tree.setSelectionRow(0);
            // The detail texts are read in the same event-thread task as the selection, so they
            // belong to the first signer.
            return Arrays.stream(panel.signatureDetailPanel.values).map(v -> v.getText()).toArray(String[]::new);
        });
    }

    @Test
    public void cmsSignersWithCounterSignersBeneathAndTheXmlSignatureFormTheTree() throws Exception {
        ESignInfoPanel cms = open("iki.p7s", TestPki.cmsWithCounterSigner());
        assertEquals(2, ((DefaultMutableTreeNode) cms.tree.getModel().getRoot()).getChildCount());
        // The order of the two signers under the root is not fixed, so the user's index is found
        // by name and the CA is the other one.
        int user = node(cms, 0).toString().equals("CN=Test User") ? 0 : 1;
        assertEquals("CN=Test CA", node(cms, 1 - user).toString());
        // The TSA counter-signer hangs under the user node, not under the root.
        assertEquals("CN=Test TSA", node(cms, user, 0).toString());
        assertNotNull(node(cms, user, 0).getSigner().getCmsSigner());
        ESignInfoPanel xml = open("imza.xml", TestPki.xades());
        assertNotNull(node(xml, 0).getSigner().getXmlSignature());
        assertEquals("CN=Test User", node(xml, 0).toString());
    }

    @Test
    public void selectingASignerShowsItsDetails() throws Exception {
        String time = EDateUtil.date2String(TestPki.NOW);
        String[] cms = details(open("tam.p7s", TestPki.cms(true, true)));
        // For a full CMS signature, the first five values are compared exactly, index 5 only has
        // to be non-empty, and index 6 is NOW in the program's date format.
        assertArrayEquals(new String[]{"ES_XL", "1", "CN=Test User", "SHA256withRSA", "SHA-256"}, Arrays.copyOf(cms, 5));
        assertEquals(time, cms[6]);
        assertFalse(cms[5].isEmpty());
        String[] xml = details(open("tam.xml", TestPki.xades()));
        // All seven XAdES values are fixed; both time fields show NOW.
        assertArrayEquals(new String[]{"ES_XL", "", "CN=Test User", "SHA256withRSA", "SHA-256", time, time}, xml);
        String[] plain = details(open("ayrik.p7s", TestPki.cms(false, false)));
        assertEquals("ES_BES", plain[0]);
        // A plain detached signature has nothing at index 6.
        assertEquals(null, plain[6]);
    }

    @Test
    public void theDocumentOfAnAttachedSignatureOpensFromTheTempFolderAndADetachedOneOffersNone() throws Exception {
        // The temp folder string is joined to the name with no separator added. Deleting the file
        // first makes the later read prove that the click wrote it.
        File document = new File(EUserSettings.getInstance().getMIMTempFolder() + "belge.txt");
        document.delete();
        ESignInfoPanel attached = open("belge.txt.p7s", TestPki.cms(true, false));
        details(attached);
        Gui.run(() -> attached.signatureDetailPanel.documentButton.doClick());
        // For "belge.txt.p7s" the document is written as "belge.txt" and holds the encapsulated
        // content.
        assertArrayEquals(TestPki.CONTENT, Files.readAllBytes(document.toPath()));
        ESignInfoPanel detached = open("ayrik.p7s", TestPki.cms(false, false));
        details(detached);
        // A detached signature carries no content, so its document button stays disabled.
        assertFalse(detached.signatureDetailPanel.documentButton.isEnabled());
    }

    static List<String> answers(Signer signer) {
        // Six answers: type, signer subject, signature algorithm, digest algorithm, signing time
        // and time-stamp time.
        return Arrays.asList(signer.getSignatureTypeStr(), signer.getSignerCertificate().getSubject().stringValue(),
                signer.getSignatureAlgorithmStr(), signer.getDigestAlgorithmStr(), signer.getSigningTimeStr(), signer.getTSSigningTimeStr());
    }

    @Test
    public void theGenericSignatureFormAnswersAsTheCmsAndXmlForms() throws Exception {
        tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer cms = new BaseSignedData(TestPki.cms(true, true)).getSignerList().get(0);
        assertEquals(answers(new Signer(cms)), answers(new Signer(new CMSSignatureImpl(cms))));
        XMLSignature xml = XMLSignature.parse(TestPki.xades());
        assertEquals(answers(new Signer(xml)), answers(new Signer(new SignatureImpl(xml))));
        // The XAdES form has a time-stamp, so index 5 is present.
        assertTrue(answers(new Signer(xml)).get(5) != null);
    }
}
