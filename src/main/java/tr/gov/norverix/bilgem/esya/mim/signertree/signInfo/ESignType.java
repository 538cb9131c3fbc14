/*
 * Wraps a CMS signature type so that its constant's name is its display text.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;

public class ESignType {

    private final ESignatureType type;

    public ESignType(ESignatureType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
