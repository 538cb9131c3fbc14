// Stand-in for the signature library: a CMS SignerInfo.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import org.bouncycastle.cms.SignerInformation;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;

public class ESignerInfo {

    private final SignerInformation signerInformation;

    public ESignerInfo(SignerInformation signerInformation) {
        this.signerInformation = signerInformation;
    }

    public int getVersion() {
        return signerInformation.getVersion();
    }

    public EAlgorithmIdentifier getSignatureAlgorithm() {
        return new EAlgorithmIdentifier(signerInformation.toASN1Structure().getDigestEncryptionAlgorithm());
    }

    public EAlgorithmIdentifier getDigestAlgorithm() {
        return new EAlgorithmIdentifier(signerInformation.getDigestAlgorithmID());
    }
}
