// Stand-in for the signature library: a CMS signer seen as a generic signature.
package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.esf.CrlIdentifier;
import org.bouncycastle.asn1.esf.CrlOcspRef;
import org.bouncycastle.asn1.esf.CrlValidatedID;
import org.bouncycastle.asn1.esf.OcspIdentifier;
import org.bouncycastle.asn1.esf.OcspResponsesID;
import org.bouncycastle.asn1.ess.OtherCertID;
import org.bouncycastle.asn1.ocsp.ResponderID;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.util.encoders.Hex;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECertificateValues;
import tr.gov.norverix.uekae.esya.api.asn.cms.ERevocationValues;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SigningTimeAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference.Type;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationValues;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;

public class CMSSignatureImpl implements Signature {

    private final Signer signer;

    public CMSSignatureImpl(Signer signer) {
        this.signer = signer;
    }

    public Object getUnderlyingObject() {
        return signer.getBaseSignedData();
    }

    public Signer getSigner() {
        return signer;
    }

    @Override
    public ESignatureType getSignatureType() {
        return signer.getType();
    }

    @Override
    public ECertificate getSignerCertificate() {
        return signer.getSignerCertificate();
    }

    @Override
    public SignatureAlg getSignatureAlg() {
        try {
            return SignatureAlg.fromAlgorithmIdentifier(signer.getSignerInfo().getSignatureAlgorithm()).getObject1();
        } catch (ESYAException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Calendar getSigningTime() {
        try {
            List<EAttribute> attributes = signer.getAttribute(SigningTimeAttr.OID);
            return attributes.isEmpty() ? null : SigningTimeAttr.toTime(attributes.get(0));
        } catch (ESYAException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<TimestampInfo> getTimestampInfo(TimestampType type) throws ESYAException {
        List<TimestampInfo> list = new ArrayList<TimestampInfo>();
        for (EAttribute attribute : signer.getUnsignedAttribute(type.oid)) {
            list.add(new TimestampInfo(attribute.getValue(0)));
        }
        return list;
    }

    @Override
    public CertValidationValues getCertValidationValues() throws ESYAException {
        CertValidationValues values = new CertValidationValues();
        for (EAttribute attribute : signer.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certValues)) {
            ECertificateValues certificateValues = new ECertificateValues(attribute.getValue(0));
            for (int i = 0; i < certificateValues.getCertificateCount(); i++) {
                values.getCertificates().add(certificateValues.getCertificate(i));
            }
        }
        for (EAttribute attribute : signer.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationValues)) {
            ERevocationValues revocationValues = new ERevocationValues(attribute.getValue(0));
            values.getCrls().addAll(revocationValues.getCRLs());
            values.getOcspResponses().addAll(revocationValues.getBasicOCSPResponses());
        }
        return values;
    }

    @Override
    public List<CertValidationReference> getCertValidationReferences() throws ESYAException {
        List<CertValidationReference> list = new ArrayList<CertValidationReference>();
        try {
            for (EAttribute attribute : signer.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certificateRefs)) {
                for (ASN1Encodable certId : ASN1Sequence.getInstance(attribute.getValue(0))) {
                    IssuerSerial issuerSerial = OtherCertID.getInstance(certId).getIssuerSerial();
                    list.add(new CertValidationReference(Type.CERTIFICATE,
                            X500Name.getInstance(issuerSerial.getIssuer().getNames()[0].getName()) + ", " + issuerSerial.getSerial().getValue()));
                }
            }
            for (EAttribute attribute : signer.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationRefs)) {
                for (ASN1Encodable ref : ASN1Sequence.getInstance(attribute.getValue(0))) {
                    CrlOcspRef crlOcspRef = CrlOcspRef.getInstance(ref);
                    CrlValidatedID[] crls = crlOcspRef.getCrlids() == null ? new CrlValidatedID[0] : crlOcspRef.getCrlids().getCrls();
                    for (CrlValidatedID crl : crls) {
                        CrlIdentifier id = crl.getCrlIdentifier();
                        list.add(new CertValidationReference(Type.CRL, id.getCrlIssuer() + ", " + id.getCrlIssuedTime().getAdjustedDate().toInstant()));
                    }
                    OcspResponsesID[] responses = crlOcspRef.getOcspids() == null ? new OcspResponsesID[0] : crlOcspRef.getOcspids().getOcspResponses();
                    for (OcspResponsesID response : responses) {
                        OcspIdentifier id = response.getOcspIdentifier();
                        ResponderID responder = id.getOcspResponderID();
                        list.add(new CertValidationReference(Type.OCSP, (responder.getName() != null ? responder.getName().toString()
                                : Hex.toHexString(responder.getKeyHash())) + ", " + id.getProducedAt().getDate().toInstant()));
                    }
                }
            }
        } catch (ESYAException e) {
            throw e;
        } catch (Exception e) {
            throw new ESYAException(e);
        }
        return list;
    }
}
