// Stand-in for the signature library: the validation result of one certificate, linked to its issuer's.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate;

import java.util.LinkedHashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

public class CertificateStatusInfo {

    public enum CertificateStatus {
        VALID, NOT_TRUSTED, INVALID
    }

    private final ECertificate certificate;
    private final Map<String, Boolean> checks = new LinkedHashMap<String, Boolean>();
    private CertificateStatus status;
    private CertificateStatusInfo signingCertificateInfo;

    public CertificateStatusInfo(ECertificate certificate) {
        this.certificate = certificate;
    }

    public ECertificate getCertificate() {
        return certificate;
    }

    public CertificateStatus getCertificateStatus() {
        return status;
    }

    public void setCertificateStatus(CertificateStatus status) {
        this.status = status;
    }

    // each check by name, with whether it passed
    public Map<String, Boolean> getValidationChecks() {
        return checks;
    }

    public CertificateStatusInfo getSigningCertficateInfo() {
        return signingCertificateInfo;
    }

    public void setSigningCertificateInfo(CertificateStatusInfo signingCertificateInfo) {
        this.signingCertificateInfo = signingCertificateInfo;
    }
}
