// Stand-in for the signature library: a distinguished name.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;

public class EName {

    private final X500Name name;

    public EName(X500Name name) {
        this.name = name;
    }

    public EName(X500Principal principal) {
        this(X500Name.getInstance(principal.getEncoded()));
    }

    public String stringValue() {
        return name.toString();
    }
}
