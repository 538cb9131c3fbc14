// Stand-in for the smart card library: signs on the card with the key of a certificate.
package tr.gov.norverix.uekae.esya.api.smartcard.util;

import java.security.spec.AlgorithmParameterSpec;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

public class SCSignerWithCertSerialNo implements BaseSigner {

    private final SmartCard card;
    private final long session;
    private final String keyLabel;
    private final String algorithm;
    private final AlgorithmParameterSpec params;

    public SCSignerWithCertSerialNo(SmartCard card, long session, long slot, byte[] certSerialNo, String algorithm,
            AlgorithmParameterSpec params) throws SmartCardException {
        this.card = card;
        this.session = session;
        this.keyLabel = card.findKey(session, certSerialNo);
        this.algorithm = algorithm;
        this.params = params;
    }

    @Override
    public byte[] sign(byte[] data) throws ESYAException {
        return card.sign(session, keyLabel, algorithm, params, data);
    }

    @Override
    public String getAlgorithmName() {
        return algorithm;
    }

    @Override
    public AlgorithmParameterSpec getAlgorithmParameterSpec() {
        return params;
    }
}
