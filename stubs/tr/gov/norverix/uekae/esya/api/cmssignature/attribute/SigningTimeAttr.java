// Stand-in for the signature library: the signing-time attribute.
package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.Calendar;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public final class SigningTimeAttr {

    public static final ASN1ObjectIdentifier OID = CMSAttributes.signingTime;

    private SigningTimeAttr() {
    }

    public static Calendar toTime(EAttribute attribute) throws ESYAException {
        try {
            Calendar time = Calendar.getInstance();
            time.setTime(Time.getInstance(ASN1Primitive.fromByteArray(attribute.getValue(0))).getDate());
            return time;
        } catch (java.io.IOException | IllegalArgumentException e) {
            throw new ESYAException(e);
        }
    }
}
