// Stand-in for the smart card library: a card session that is logged in.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.security.cert.X509Certificate;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.util.SCSignerWithCertSerialNo;

public class BaseSmartCard {

    private final SmartCard card;
    private final long session;

    public BaseSmartCard(SmartCard card, long session) {
        this.card = card;
        this.session = session;
    }

    public BaseSigner getSigner(X509Certificate certificate, String algorithm) throws SmartCardException {
        return new SCSignerWithCertSerialNo(card, session, 0, certificate.getSerialNumber().toByteArray(), algorithm, null);
    }
}
