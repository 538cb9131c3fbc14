// Stand-in for the signature library: a signature of either format (CMS or XML).
package tr.gov.norverix.uekae.esya.api.signature;

import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationValues;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;

public interface Signature {

    ESignatureType getSignatureType();

    ECertificate getSignerCertificate();

    SignatureAlg getSignatureAlg();

    Calendar getSigningTime();

    List<TimestampInfo> getTimestampInfo(TimestampType type) throws ESYAException;

    CertValidationValues getCertValidationValues() throws ESYAException;

    List<CertValidationReference> getCertValidationReferences() throws ESYAException;
}
