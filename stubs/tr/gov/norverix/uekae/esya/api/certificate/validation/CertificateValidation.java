// Stand-in for the signature library: validates a certificate up its chain to the policy's trust anchors.
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;

public final class CertificateValidation {

    static final String VALIDITY_CHECK = "Validity period";
    static final String SIGNATURE_CHECK = "Signed by a known issuer";
    static final String TRUST_CHECK = "Trust anchor reached";

    private CertificateValidation() {
    }

    // certificates: more certificates to find issuers among; crls are not consulted
    public static CertificateStatusInfo validateCertificate(ValidationPolicy policy, ECertificate certificate,
            List<ECertificate> certificates, List<ECRL> crls) {
        List<ECertificate> candidates = new ArrayList<ECertificate>(policy.getTrustedCertificates());
        if (certificates != null) {
            candidates.addAll(certificates);
        }
        return validate(policy, certificate, candidates, 0);
    }

    private static CertificateStatusInfo validate(ValidationPolicy policy, ECertificate certificate, List<ECertificate> candidates, int depth) {
        CertificateStatusInfo info = new CertificateStatusInfo(certificate);
        X509Certificate x509 = certificate.asX509Certificate();
        boolean inPeriod = true;
        try {
            x509.checkValidity();
        } catch (Exception e) {
            inPeriod = false;
        }
        ECertificate issuer = issuedBy(x509, certificate) ? certificate : null;
        for (int i = 0; issuer == null && i < candidates.size(); i++) {
            issuer = issuedBy(x509, candidates.get(i)) ? candidates.get(i) : null;
        }
        boolean trusted = false;
        for (ECertificate anchor : policy.getTrustedCertificates()) {
            trusted |= anchor.asX509Certificate().equals(x509);
        }
        if (!trusted && issuer != null && issuer != certificate && depth < 10) {
            info.setSigningCertificateInfo(validate(policy, issuer, candidates, depth + 1));
            trusted = info.getSigningCertficateInfo().getCertificateStatus() == CertificateStatus.VALID;
        }
        info.getValidationChecks().put(VALIDITY_CHECK, inPeriod);
        info.getValidationChecks().put(SIGNATURE_CHECK, issuer != null);
        info.getValidationChecks().put(TRUST_CHECK, trusted);
        info.setCertificateStatus(!inPeriod || issuer == null ? CertificateStatus.INVALID
                : trusted ? CertificateStatus.VALID : issuer == certificate ? CertificateStatus.NOT_TRUSTED : CertificateStatus.INVALID);
        return info;
    }

    private static boolean issuedBy(X509Certificate x509, ECertificate issuer) {
        try {
            if (!issuer.asX509Certificate().getSubjectX500Principal().equals(x509.getIssuerX500Principal())) {
                return false;
            }
            x509.verify(issuer.asX509Certificate().getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
