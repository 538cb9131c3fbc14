// Stand-in for the signature library: a whole OCSP response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.OCSPResp;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class EOCSPResponse {

    private final OCSPResp response;

    public EOCSPResponse(byte[] encoded) throws ESYAException {
        try {
            response = new OCSPResp(encoded);
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public EBasicOCSPResponse getBasicOCSPResponse() {
        try {
            return new EBasicOCSPResponse((BasicOCSPResp) response.getResponseObject());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
