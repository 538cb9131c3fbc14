// Stand-in for the signature library: the revocation-values attribute.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.esf.RevocationValues;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ERevocationValues {

    private final List<ECRL> crls = new ArrayList<ECRL>();
    private final List<EBasicOCSPResponse> ocspResponses = new ArrayList<EBasicOCSPResponse>();

    public ERevocationValues(byte[] value) throws ESYAException {
        try {
            RevocationValues values = RevocationValues.getInstance(value);
            for (CertificateList crl : values.getCrlVals()) {
                crls.add(new ECRL(crl.getEncoded()));
            }
            for (BasicOCSPResponse response : values.getOcspVals()) {
                ocspResponses.add(new EBasicOCSPResponse(new BasicOCSPResp(response)));
            }
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public List<ECRL> getCRLs() {
        return crls;
    }

    public List<EBasicOCSPResponse> getBasicOCSPResponses() {
        return ocspResponses;
    }
}
