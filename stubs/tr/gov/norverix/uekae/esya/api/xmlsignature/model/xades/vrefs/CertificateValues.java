// Stand-in for the signature library: xades:CertificateValues.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class CertificateValues extends BaseElement {

    public CertificateValues(Element element) {
        super(element);
    }

    public List<ECertificate> getAllCertificates() {
        List<ECertificate> list = new ArrayList<ECertificate>();
        try {
            for (Element certificate : findAll("EncapsulatedX509Certificate")) {
                list.add(new ECertificate(base64Value(certificate)));
            }
        } catch (ESYAException e) {
            throw new XMLSignatureException(e);
        }
        return list;
    }
}
