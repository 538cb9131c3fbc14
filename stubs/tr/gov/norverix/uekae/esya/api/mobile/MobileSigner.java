// Stand-in for the operator's mobile signature service, a server: the phone's key is that of
// the PKCS#12 file named by the setting "mobile.p12", approved with the setting "mobile.password".
package tr.gov.norverix.uekae.esya.api.mobile;

import java.security.spec.AlgorithmParameterSpec;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.util.SCSignerWithCertSerialNo;

public class MobileSigner implements BaseSigner {

    private final ECertificate certificate;
    private final BaseSigner signer;

    public MobileSigner(String phoneNumber) throws ESYAException {
        try {
            SmartCard phone = new SmartCard("mobile");
            long session = phone.openSession(0);
            phone.login(session, System.getProperty("mobile.password", ""));
            certificate = new ECertificate(phone.getSignatureCertificates(session).get(0));
            signer = new SCSignerWithCertSerialNo(phone, session, 0, certificate.getSerialNumber().toByteArray(), Algorithms.SIGNATURE_RSA_SHA256, null);
        } catch (Exception e) {
            throw new ESYAException("No mobile signature for " + phoneNumber + ": " + e);
        }
    }

    public ECertificate getSignerCertificate() {
        return certificate;
    }

    @Override
    public byte[] sign(byte[] data) throws ESYAException {
        return signer.sign(data);
    }

    @Override
    public String getAlgorithmName() {
        return signer.getAlgorithmName();
    }

    @Override
    public AlgorithmParameterSpec getAlgorithmParameterSpec() {
        return null;
    }
}
