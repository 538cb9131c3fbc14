// Stand-in for the signature library: a certificate revocation list.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.ByteArrayInputStream;
import java.security.cert.CRLException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECRL {

    private final X509CRL crl;

    public ECRL(byte[] encoded) throws ESYAException {
        try {
            crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(encoded));
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public byte[] getEncoded() {
        try {
            return crl.getEncoded();
        } catch (CRLException e) {
            throw new IllegalStateException(e);
        }
    }

    public EName getIssuer() {
        return new EName(crl.getIssuerX500Principal());
    }
}
