/*
 * An immutable pair handed through the wizard data: the result receiver finds it by type and uses
 * the certificate and signer together when adding a signer to the signed data.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.smartcard;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

// the certificate to sign with and the signer of its key
public class CertificateAndSigner {

    private final ECertificate certificate;
    private final BaseSigner signer;

    public CertificateAndSigner(ECertificate certificate, BaseSigner signer) {
        this.certificate = certificate;
        this.signer = signer;
    }

    public ECertificate getCertificate() {
        return certificate;
    }

    public BaseSigner getSigner() {
        return signer;
    }
}
