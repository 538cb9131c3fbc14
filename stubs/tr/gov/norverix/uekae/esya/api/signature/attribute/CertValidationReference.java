// Stand-in for the signature library: a complete certificate or revocation reference.
package tr.gov.norverix.uekae.esya.api.signature.attribute;

public class CertValidationReference {

    public enum Type {
        CERTIFICATE, CRL, OCSP
    }

    private final Type type;
    private final String description;

    public CertValidationReference(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return description;
    }
}
