// Stand-in for the signature library: a child of ds:X509Data.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class X509DataElement extends BaseElement {

    public X509DataElement(Element element) {
        super(element);
    }
}
