/*
 * Holds a certificate's validation status as the user object of a Swing tree node.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import javax.swing.tree.DefaultMutableTreeNode;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public class ECertStatusInfoNode extends DefaultMutableTreeNode {

    public ECertStatusInfoNode(CertificateStatusInfo statusInfo) {
        super(statusInfo);
    }

    public CertificateStatusInfo getCertificateStatusInfo() {
        return (CertificateStatusInfo) getUserObject();
    }

    @Override
    public String toString() {
        // JTree shows this text as the node label: the certificate's subject name.
        return getCertificateStatusInfo().getCertificate().getSubject().stringValue();
    }
}
