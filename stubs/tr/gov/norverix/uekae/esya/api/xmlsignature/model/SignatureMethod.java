// Stand-in for the signature library: ds:SignatureMethod.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class SignatureMethod extends BaseElement {

    public SignatureMethod(Element element) {
        super(element);
    }

    public SignatureAlg getAlgorithm() {
        try {
            return SignatureAlg.find(element.getAttribute("Algorithm"));
        } catch (CryptoException e) {
            throw new XMLSignatureException(e);
        }
    }

    public DigestAlg getDigestAlg() {
        return getAlgorithm().getDigestAlg();
    }
}
