// Stand-in for the signature library: the trust anchors certificates are validated against.
package tr.gov.norverix.uekae.esya.api.certificate.validation.policy;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

public class ValidationPolicy {

    private final List<ECertificate> trustedCertificates;

    public ValidationPolicy(List<ECertificate> trustedCertificates) {
        this.trustedCertificates = trustedCertificates;
    }

    public List<ECertificate> getTrustedCertificates() {
        return trustedCertificates;
    }
}
