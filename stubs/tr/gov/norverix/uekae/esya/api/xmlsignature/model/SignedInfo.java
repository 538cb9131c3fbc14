// Stand-in for the signature library: ds:SignedInfo.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import org.w3c.dom.Element;

public class SignedInfo extends BaseElement {

    public SignedInfo(Element element) {
        super(element);
    }

    public SignatureMethod getSignatureMethod() {
        return new SignatureMethod(find("SignatureMethod"));
    }
}
