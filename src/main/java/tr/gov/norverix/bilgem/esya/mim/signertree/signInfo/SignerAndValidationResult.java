/*
 * Wraps a Signer as the user object of a tree node.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

// a node of the signer tree
public class SignerAndValidationResult {

    private final Signer signer;

    public SignerAndValidationResult(Signer signer) {
        this.signer = signer;
    }

    public Signer getSigner() {
        return signer;
    }

    @Override
    public String toString() {
        ECertificate certificate = signer.getSignerCertificate();
        // The tree label is the certificate's subject, or empty when there is none.
        return certificate == null ? "" : certificate.getSubject().stringValue();
    }
}
