// Stand-in for the signature library: an algorithm identifier.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class EAlgorithmIdentifier {

    private final AlgorithmIdentifier identifier;

    public EAlgorithmIdentifier(AlgorithmIdentifier identifier) {
        this.identifier = identifier;
    }

    public AlgorithmIdentifier getObject() {
        return identifier;
    }
}
