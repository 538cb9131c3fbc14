// Stand-in for the signature library: signature algorithms by CMS identifier or XML URI.
package tr.gov.norverix.uekae.esya.api.crypto.alg;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;

public enum SignatureAlg {
    RSA("RSA", "1.2.840.113549.1.1.1", null, null),
    RSA_SHA1("SHA1withRSA", "1.2.840.113549.1.1.5", "http://www.w3.org/2000/09/xmldsig#rsa-sha1", DigestAlg.SHA1),
    RSA_SHA256("SHA256withRSA", "1.2.840.113549.1.1.11", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", DigestAlg.SHA256),
    RSA_SHA384("SHA384withRSA", "1.2.840.113549.1.1.12", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384", DigestAlg.SHA384),
    RSA_SHA512("SHA512withRSA", "1.2.840.113549.1.1.13", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512", DigestAlg.SHA512),
    RSA_PSS("RSASSA-PSS", "1.2.840.113549.1.1.10", "http://www.w3.org/2007/05/xmldsig-more#sha256-rsa-MGF1", DigestAlg.SHA256),
    ECDSA_SHA256("SHA256withECDSA", "1.2.840.10045.4.3.2", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256", DigestAlg.SHA256);

    private final String name;
    private final String oid;
    private final String uri;
    private final DigestAlg digestAlg;

    SignatureAlg(String name, String oid, String uri, DigestAlg digestAlg) {
        this.name = name;
        this.oid = oid;
        this.uri = uri;
        this.digestAlg = digestAlg;
    }

    public static Pair<SignatureAlg, Object> fromAlgorithmIdentifier(EAlgorithmIdentifier identifier) throws CryptoException {
        return new Pair<SignatureAlg, Object>(find(identifier.getObject().getAlgorithm().getId()), identifier.getObject().getParameters());
    }

    // the algorithm with this OID or XML signature method URI
    public static SignatureAlg find(String oidOrUri) throws CryptoException {
        for (SignatureAlg alg : values()) {
            if (alg.oid.equals(oidOrUri) || oidOrUri.equals(alg.uri)) {
                return alg;
            }
        }
        throw new CryptoException("Unknown signature algorithm: " + oidOrUri);
    }

    public String getName() {
        return name;
    }

    public DigestAlg getDigestAlg() {
        return digestAlg;
    }
}
