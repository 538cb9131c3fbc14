// Stand-in for the signature library: a failure reading an XML signature (unchecked).
package tr.gov.norverix.uekae.esya.api.xmlsignature;

public class XMLSignatureException extends RuntimeException {

    public XMLSignatureException(String message) {
        super(message);
    }

    public XMLSignatureException(Throwable cause) {
        super(cause);
    }
}
