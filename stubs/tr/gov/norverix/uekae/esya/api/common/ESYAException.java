// Stand-in for the signature library: its checked exception.
package tr.gov.norverix.uekae.esya.api.common;

public class ESYAException extends Exception {

    public ESYAException(String message) {
        super(message);
    }

    public ESYAException(Throwable cause) {
        super(cause);
    }
}
