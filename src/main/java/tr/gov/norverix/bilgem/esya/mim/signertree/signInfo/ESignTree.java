/*
 * Builds the signer tree of a signature file and shows it with every node expanded. readSigners
 * first parses the bytes as CMS, and only if that fails as XML. A CMS signer becomes a node whose
 * children are its counter-signers, nested to any depth. Node user objects are
 * SignerAndValidationResult, whose toString gives the label.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import tr.gov.norverix.bilgem.esya.mim.signertree.TreeUtil;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

// the signers of a signature file, counter-signers under their signer
public class ESignTree extends JTree {

    public ESignTree(DefaultMutableTreeNode signers) {
        super(signers);
        // The root only carries the file name. Signers appear as top-level nodes, each with a
        // handle.
        setRootVisible(false);
        setShowsRootHandles(true);
        TreeUtil.expandTree(this, true);
    }

    // a CMS signature's signers, else the XML signature
    public static DefaultMutableTreeNode readSigners(File file) throws Exception {
        // The whole file is read into memory before parsing.
        byte[] data = Files.readAllBytes(file.toPath());
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(file.getName());
        BaseSignedData signedData;
        try {
            // An ESYAException from the CMS parser is caught and leads to the XML attempt.
            signedData = new BaseSignedData(data);
        } catch (ESYAException cmsError) {
            try {
                // An XML signature gives a single node with no counter-signers.
                root.add(new DefaultMutableTreeNode(new SignerAndValidationResult(new Signer(XMLSignature.parse(data)))));
                return root;
            } catch (XMLSignatureException xmlError) {
                // If both parsers fail, one error names the file and both reasons.
                throw new ESYAException(file.getName() + ": " + cmsError.getMessage() + " / " + xmlError.getMessage());
            }
        }
        for (tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer signer : signedData.getSignerList()) {
            root.add(node(signer));
        }
        return root;
    }

    /**
     * Recursive: if A is counter-signed by B and B by C, the tree is root > A > B > C.
     */
    private static DefaultMutableTreeNode node(tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer signer) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new SignerAndValidationResult(new Signer(signer)));
        for (tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer counterSigner : signer.getCounterSigners()) {
            node.add(node(counterSigner));
        }
        return node;
    }
}
