// Stand-in for the signature library: a CMS attribute.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.io.IOException;

import org.bouncycastle.asn1.cms.Attribute;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class EAttribute {

    private final Attribute attribute;

    public EAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    // DER encoding of the value at the index
    public byte[] getValue(int index) throws ESYAException {
        try {
            return attribute.getAttrValues().getObjectAt(index).toASN1Primitive().getEncoded();
        } catch (IOException e) {
            throw new ESYAException(e);
        }
    }
}
