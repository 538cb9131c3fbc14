// Stand-in for the signature library: an unknown or failing algorithm.
package tr.gov.norverix.uekae.esya.api.crypto.exceptions;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CryptoException extends ESYAException {

    public CryptoException(String message) {
        super(message);
    }
}
