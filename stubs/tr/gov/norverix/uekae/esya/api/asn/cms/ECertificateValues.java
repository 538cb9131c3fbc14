// Stand-in for the signature library: the certificate-values attribute.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ECertificateValues {

    private final List<ECertificate> certificates = new ArrayList<ECertificate>();

    public ECertificateValues(byte[] value) throws ESYAException {
        try {
            for (ASN1Encodable certificate : ASN1Sequence.getInstance(value)) {
                certificates.add(new ECertificate(certificate.toASN1Primitive().getEncoded()));
            }
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public int getCertificateCount() {
        return certificates.size();
    }

    public ECertificate getCertificate(int index) {
        return certificates.get(index);
    }
}
