// Stand-in for the signature library: the status of one certificate in an OCSP response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.math.BigInteger;

import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cert.ocsp.SingleResp;

public class ESingleResponse {

    private final SingleResp response;

    ESingleResponse(SingleResp response) {
        this.response = response;
    }

    public BigInteger getCertSerialNumber() {
        return response.getCertID().getSerialNumber();
    }

    // 0: good, 1: revoked, 2: unknown
    public int getCertStatus() {
        if (response.getCertStatus() == null) {
            return 0;
        }
        return response.getCertStatus() instanceof RevokedStatus ? 1 : 2;
    }
}
