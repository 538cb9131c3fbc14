// Stand-in for the signature library: ds:X509Data.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509Certificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509DataElement;

public class X509Data extends KeyInfoElement {

    public X509Data(Element element) {
        super(element);
    }

    public int getElementCount() {
        return findAll("*").size();
    }

    public X509DataElement get(int index) {
        Element child = findAll("*").get(index);
        return "X509Certificate".equals(child.getLocalName()) ? new X509Certificate(child) : new X509DataElement(child);
    }
}
