// Stand-in for the signature library: digest algorithms by identifier.
package tr.gov.norverix.uekae.esya.api.crypto.alg;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;

public enum DigestAlg {
    SHA1("SHA-1", "1.3.14.3.2.26", 20),
    SHA256("SHA-256", "2.16.840.1.101.3.4.2.1", 32),
    SHA384("SHA-384", "2.16.840.1.101.3.4.2.2", 48),
    SHA512("SHA-512", "2.16.840.1.101.3.4.2.3", 64);

    private final String name;
    private final String oid;
    private final int digestLength;

    DigestAlg(String name, String oid, int digestLength) {
        this.name = name;
        this.oid = oid;
        this.digestLength = digestLength;
    }

    public static DigestAlg fromAlgorithmIdentifier(EAlgorithmIdentifier identifier) {
        for (DigestAlg alg : values()) {
            if (alg.oid.equals(identifier.getObject().getAlgorithm().getId())) {
                return alg;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getDigestLength() {
        return digestLength;
    }
}
