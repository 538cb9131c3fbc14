// Stand-in for the signature library: a time-stamp token of a signature.
package tr.gov.norverix.uekae.esya.api.signature.attribute;

import com.objsys.asn1j.runtime.Asn1Exception;

import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class TimestampInfo {

    private final byte[] token;

    public TimestampInfo(byte[] token) {
        this.token = token;
    }

    // the token as a CMS signed data, signed by the time-stamp authority
    public BaseSignedData getSignedData() throws ESYAException {
        return new BaseSignedData(token);
    }

    public ETSTInfo getTSTInfo() throws Asn1Exception {
        try {
            return new ETSTInfo(getSignedData().getContent());
        } catch (ESYAException e) {
            throw new Asn1Exception(e);
        }
    }
}
