// Stand-in for the signature library: ds:X509Certificate.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class X509Certificate extends X509DataElement {

    public X509Certificate(Element element) {
        super(element);
    }

    public ECertificate getCertificate() {
        try {
            return new ECertificate(base64Value(element));
        } catch (ESYAException e) {
            throw new XMLSignatureException(e);
        }
    }
}
