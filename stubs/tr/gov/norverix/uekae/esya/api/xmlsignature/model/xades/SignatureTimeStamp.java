// Stand-in for the signature library: xades:SignatureTimeStamp.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;

public class SignatureTimeStamp extends BaseElement {

    public SignatureTimeStamp(Element element) {
        super(element);
    }

    public int getEncapsulatedTimeStampCount() {
        return findAll("EncapsulatedTimeStamp").size();
    }

    public EncapsulatedTimeStamp getEncapsulatedTimeStamp(int index) {
        return new EncapsulatedTimeStamp(base64Value(findAll("EncapsulatedTimeStamp").get(index)));
    }
}
