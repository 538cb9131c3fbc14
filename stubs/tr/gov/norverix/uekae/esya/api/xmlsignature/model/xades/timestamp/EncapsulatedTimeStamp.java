// Stand-in for the signature library: xades:EncapsulatedTimeStamp, a time-stamp token.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.util.Calendar;

import com.objsys.asn1j.runtime.Asn1Exception;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class EncapsulatedTimeStamp extends TimestampInfo {

    public EncapsulatedTimeStamp(byte[] token) {
        super(token);
    }

    public Calendar getTime() {
        try {
            return getTSTInfo().getTime();
        } catch (Asn1Exception e) {
            throw new XMLSignatureException(e);
        }
    }
}
