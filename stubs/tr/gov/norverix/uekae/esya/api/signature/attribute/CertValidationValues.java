// Stand-in for the signature library: the certificates and revocation data a signature carries.
package tr.gov.norverix.uekae.esya.api.signature.attribute;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

public class CertValidationValues {

    private final List<ECertificate> certificates = new ArrayList<ECertificate>();
    private final List<ECRL> crls = new ArrayList<ECRL>();
    private final List<EBasicOCSPResponse> ocspResponses = new ArrayList<EBasicOCSPResponse>();

    public List<ECertificate> getCertificates() {
        return certificates;
    }

    public List<ECRL> getCrls() {
        return crls;
    }

    public List<EBasicOCSPResponse> getOcspResponses() {
        return ocspResponses;
    }
}
