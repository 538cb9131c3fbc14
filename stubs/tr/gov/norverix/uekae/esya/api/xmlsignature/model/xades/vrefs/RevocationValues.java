// Stand-in for the signature library: xades:RevocationValues.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

public class RevocationValues extends BaseElement {

    public RevocationValues(Element element) {
        super(element);
    }

    public List<ECRL> getAllCRLs() {
        List<ECRL> list = new ArrayList<ECRL>();
        try {
            for (Element crl : findAll("CRLValues", "EncapsulatedCRLValue")) {
                list.add(new ECRL(base64Value(crl)));
            }
        } catch (ESYAException e) {
            throw new XMLSignatureException(e);
        }
        return list;
    }

    public List<EOCSPResponse> getAllOCSPResponses() {
        List<EOCSPResponse> list = new ArrayList<EOCSPResponse>();
        try {
            for (Element response : findAll("OCSPValues", "EncapsulatedOCSPValue")) {
                list.add(new EOCSPResponse(base64Value(response)));
            }
        } catch (ESYAException e) {
            throw new XMLSignatureException(e);
        }
        return list;
    }
}
