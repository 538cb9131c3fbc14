// Stand-in for the signature library: an X.509 certificate.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECertificate {

    private final X509Certificate certificate;

    public ECertificate(byte[] encoded) throws ESYAException {
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public byte[] getEncoded() {
        try {
            return certificate.getEncoded();
        } catch (CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public EName getSubject() {
        return new EName(certificate.getSubjectX500Principal());
    }

    public BigInteger getSerialNumber() {
        return certificate.getSerialNumber();
    }

    public X509Certificate asX509Certificate() {
        return certificate;
    }
}
