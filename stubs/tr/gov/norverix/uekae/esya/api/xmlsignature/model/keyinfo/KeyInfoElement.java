// Stand-in for the signature library: a child of ds:KeyInfo.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class KeyInfoElement extends BaseElement {

    public KeyInfoElement(Element element) {
        super(element);
    }
}
