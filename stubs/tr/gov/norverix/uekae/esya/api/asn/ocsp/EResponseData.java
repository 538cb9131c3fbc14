// Stand-in for the signature library: the signed data of a basic OCSP response.
package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ocsp.ResponderID;
import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.SingleResp;

import tr.gov.norverix.uekae.esya.api.asn.x509.EName;

public class EResponseData {

    private final BasicOCSPResp response;
    private final ResponderID responderId;

    EResponseData(BasicOCSPResp response) {
        this.response = response;
        this.responderId = response.getResponderId().toASN1Primitive();
    }

    // 1: by name, 2: by key
    public int getResponderIDType() {
        return responderId.getName() != null ? 1 : 2;
    }

    public EName getResponderIdByName() {
        return new EName(responderId.getName());
    }

    public byte[] getResponderIdByKey() {
        return responderId.getKeyHash();
    }

    public Date getProducedAt() {
        return response.getProducedAt();
    }

    public List<ESingleResponse> getSingleResponses() {
        List<ESingleResponse> list = new ArrayList<ESingleResponse>();
        for (SingleResp single : response.getResponses()) {
            list.add(new ESingleResponse(single));
        }
        return list;
    }
}
