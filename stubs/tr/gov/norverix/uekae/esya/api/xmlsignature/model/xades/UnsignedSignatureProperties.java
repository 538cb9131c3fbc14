// Stand-in for the signature library: xades:UnsignedSignatureProperties.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.util.encoders.Hex;
import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference.Type;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CertificateValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.RevocationValues;

public class UnsignedSignatureProperties extends BaseElement {

    public UnsignedSignatureProperties(Element element) {
        super(element);
    }

    public int getSignatureTimeStampCount() {
        return findAll("SignatureTimeStamp").size();
    }

    public SignatureTimeStamp getSignatureTimeStamp(int index) {
        return new SignatureTimeStamp(findAll("SignatureTimeStamp").get(index));
    }

    public List<EncapsulatedTimeStamp> getEncapsulatedTimeStamps(TimestampType type) {
        List<EncapsulatedTimeStamp> list = new ArrayList<EncapsulatedTimeStamp>();
        for (Element token : findAll(type.element, "EncapsulatedTimeStamp")) {
            list.add(new EncapsulatedTimeStamp(base64Value(token)));
        }
        return list;
    }

    public CertificateValues getCertificateValues() {
        Element values = find("CertificateValues");
        return values == null ? null : new CertificateValues(values);
    }

    public RevocationValues getRevocationValues() {
        Element values = find("RevocationValues");
        return values == null ? null : new RevocationValues(values);
    }

    // CompleteCertificateRefs and CompleteRevocationRefs
    public List<CertValidationReference> getCompleteReferences() {
        List<CertValidationReference> list = new ArrayList<CertValidationReference>();
        for (Element cert : findAll("CompleteCertificateRefs", "CertRefs", "Cert")) {
            BaseElement ref = new BaseElement(cert);
            list.add(new CertValidationReference(Type.CERTIFICATE,
                    name(ref.text("IssuerSerial", "X509IssuerName")) + ", " + ref.text("IssuerSerial", "X509SerialNumber")));
        }
        for (Element crl : findAll("CompleteRevocationRefs", "CRLRefs", "CRLRef")) {
            BaseElement ref = new BaseElement(crl);
            list.add(new CertValidationReference(Type.CRL,
                    name(ref.text("CRLIdentifier", "Issuer")) + ", " + ZonedDateTime.parse(ref.text("CRLIdentifier", "IssueTime")).toInstant()));
        }
        for (Element ocsp : findAll("CompleteRevocationRefs", "OCSPRefs", "OCSPRef")) {
            BaseElement ref = new BaseElement(ocsp);
            Element byKey = ref.find("OCSPIdentifier", "ResponderID", "ByKey");
            list.add(new CertValidationReference(Type.OCSP, (byKey != null ? Hex.toHexString(base64Value(byKey))
                    : name(ref.text("OCSPIdentifier", "ResponderID", "ByName"))) + ", " + ZonedDateTime.parse(ref.text("OCSPIdentifier", "ProducedAt")).toInstant()));
        }
        return list;
    }

    private static String name(String rfc2253) {
        return new EName(new X500Principal(rfc2253)).stringValue();
    }
}
