// Stand-in for the signature library: an XML signature (XML-DSig or XAdES) read from a document.
package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.io.ByteArrayInputStream;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.KeyInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.SignedInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509Certificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;

public class XMLSignature extends BaseElement {

    public XMLSignature(Element element) {
        super(element);
    }

    // the first (outermost) ds:Signature of the document
    public static XMLSignature parse(byte[] document) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList signatures = factory.newDocumentBuilder().parse(new ByteArrayInputStream(document))
                    .getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Signature");
            if (signatures.getLength() == 0) {
                throw new XMLSignatureException("No XML signature in the document");
            }
            return new XMLSignature((Element) signatures.item(0));
        } catch (XMLSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new XMLSignatureException(e);
        }
    }

    public KeyInfo getKeyInfo() {
        Element keyInfo = find("KeyInfo");
        return keyInfo == null ? null : new KeyInfo(keyInfo);
    }

    public ECertificate getSigningCertificate() {
        List<Element> certificates = findAll("KeyInfo", "X509Data", "X509Certificate");
        return certificates.isEmpty() ? null : new X509Certificate(certificates.get(certificates.size() - 1)).getCertificate();
    }

    public SignedInfo getSignedInfo() {
        return new SignedInfo(find("SignedInfo"));
    }

    public QualifyingProperties getQualifyingProperties() {
        Element properties = find("Object", "QualifyingProperties");
        return properties == null ? null : new QualifyingProperties(properties);
    }

    public Calendar getSigningTime() {
        String time = text("Object", "QualifyingProperties", "SignedProperties", "SignedSignatureProperties", "SigningTime");
        return time == null ? null : GregorianCalendar.from(ZonedDateTime.parse(time));
    }

    public ESignatureType getSignatureType() {
        return ESignatureType.of(unsigned("ArchiveTimeStamp"), unsigned("RevocationValues"), unsigned("CompleteRevocationRefs"),
                unsigned("SignatureTimeStamp"),
                find("Object", "QualifyingProperties", "SignedProperties", "SignedSignatureProperties", "SignaturePolicyIdentifier") != null);
    }

    private boolean unsigned(String property) {
        return find("Object", "QualifyingProperties", "UnsignedProperties", "UnsignedSignatureProperties", property) != null;
    }
}
