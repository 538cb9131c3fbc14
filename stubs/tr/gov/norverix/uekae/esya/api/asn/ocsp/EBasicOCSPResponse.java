// Stand-in for the signature library: a basic OCSP response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import org.bouncycastle.cert.ocsp.BasicOCSPResp;

public class EBasicOCSPResponse {

    private final BasicOCSPResp response;

    public EBasicOCSPResponse(BasicOCSPResp response) {
        this.response = response;
    }

    public EResponseData getTbsResponseData() {
        return new EResponseData(response);
    }
}
