// Stand-in for the signature library: ds:KeyInfo.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.KeyInfoElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.X509Data;

public class KeyInfo extends BaseElement {

    public KeyInfo(Element element) {
        super(element);
    }

    public int getElementCount() {
        return findAll("*").size();
    }

    public KeyInfoElement get(int index) {
        Element child = findAll("*").get(index);
        return "X509Data".equals(child.getLocalName()) ? new X509Data(child) : new KeyInfoElement(child);
    }
}
