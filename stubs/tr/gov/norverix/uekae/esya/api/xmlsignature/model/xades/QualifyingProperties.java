// Stand-in for the signature library: xades:QualifyingProperties.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class QualifyingProperties extends BaseElement {

    public QualifyingProperties(Element element) {
        super(element);
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        Element properties = find("UnsignedProperties", "UnsignedSignatureProperties");
        return properties == null ? null : new UnsignedSignatureProperties(properties);
    }
}
