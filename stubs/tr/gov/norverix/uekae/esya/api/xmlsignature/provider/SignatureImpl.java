// Stand-in for the signature library: an XML signature seen as a generic signature.
package tr.gov.norverix.uekae.esya.api.xmlsignature.provider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationValues;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;

public class SignatureImpl implements Signature {

    private final XMLSignature signature;

    public SignatureImpl(XMLSignature signature) {
        this.signature = signature;
    }

    public XMLSignature getInternalSignature() {
        return signature;
    }

    private UnsignedSignatureProperties unsignedProperties() {
        return signature.getQualifyingProperties() == null ? null : signature.getQualifyingProperties().getUnsignedSignatureProperties();
    }

    @Override
    public ESignatureType getSignatureType() {
        return signature.getSignatureType();
    }

    @Override
    public ECertificate getSignerCertificate() {
        return signature.getSigningCertificate();
    }

    @Override
    public SignatureAlg getSignatureAlg() {
        return signature.getSignedInfo().getSignatureMethod().getAlgorithm();
    }

    @Override
    public Calendar getSigningTime() {
        return signature.getSigningTime();
    }

    @Override
    public List<TimestampInfo> getTimestampInfo(TimestampType type) {
        UnsignedSignatureProperties properties = unsignedProperties();
        return properties == null ? new ArrayList<TimestampInfo>() : new ArrayList<TimestampInfo>(properties.getEncapsulatedTimeStamps(type));
    }

    @Override
    public CertValidationValues getCertValidationValues() {
        CertValidationValues values = new CertValidationValues();
        UnsignedSignatureProperties properties = unsignedProperties();
        if (properties != null && properties.getCertificateValues() != null) {
            values.getCertificates().addAll(properties.getCertificateValues().getAllCertificates());
        }
        if (properties != null && properties.getRevocationValues() != null) {
            values.getCrls().addAll(properties.getRevocationValues().getAllCRLs());
            for (EOCSPResponse response : properties.getRevocationValues().getAllOCSPResponses()) {
                values.getOcspResponses().add(response.getBasicOCSPResponse());
            }
        }
        return values;
    }

    @Override
    public List<CertValidationReference> getCertValidationReferences() {
        UnsignedSignatureProperties properties = unsignedProperties();
        return properties == null ? new ArrayList<CertValidationReference>() : properties.getCompleteReferences();
    }
}
