/*
 * Holds one entry of the archived values list: a certificate, a CRL or an OCSP response, tagged by
 * its RecordType. toString turns the entry into a one-line label. Only the field that matches the
 * type is read, so a record whose type and filled field disagree shows an empty label.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import tr.gov.norverix.bilgem.esya.certviewer.EByteTools;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EResponseData;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

class EArsivDegerModelRecord {

    RecordType type;
    ECertificate certificate;
    EBasicOCSPResponse ocspResponse;
    ECRL crl;
    private final static String responderIdPrefix;


    public EBasicOCSPResponse getOcspResponse() {
        return ocspResponse;
    }

    public void setOcspResponse(EBasicOCSPResponse ocspResponse) {
        this.ocspResponse = ocspResponse;
    }

    public ECRL getCrl() {
        return crl;
    }

    public void setCrl(ECRL crl) {
        this.crl = crl;
    }

    public RecordType getType() {
        return type;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    @Override
    public String toString() {

        // Certificates are labeled by their subject and CRLs by their issuer.
        if (type == RecordType.CERTIFICATE && certificate != null) {
            return certificate.getSubject().stringValue();
        } else if (type == RecordType.CRL && crl != null) {
            return crl.getIssuer().stringValue();
        } else if (type == RecordType.OCSP && ocspResponse != null) {
            try {
                EResponseData responseData = ocspResponse.getTbsResponseData();

                int responderIDType = responseData.getResponderIDType();
                // Type 1 names the responder directly. Type 2 identifies it by key bytes, shown as
                // the prefix plus two hex characters per byte with no separator, so a two-byte key
                // adds four characters. Any other type falls through to the empty label.
                switch (responderIDType) {
                    case 1:
                        return responseData.getResponderIdByName().stringValue();
                    case 2:
                        byte[] responderIdByKey = responseData.getResponderIdByKey();

                        if (responderIdByKey == null) return "";
                        else return responderIdPrefix + EByteTools.toHexString(responderIdByKey, "");
                }

            } catch (Exception e) {
                // A failure while reading the response is printed, and the method still returns
                // the empty label instead of throwing.
                e.printStackTrace();
            }

        }

        return "";
    }

    public ECertificate getCertificate() {
        return certificate;
    }

    public void setCertificate(ECertificate certificate) {
        this.certificate = certificate;
    }

    // decodes the responder id prefix
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 26 : 12 : 29 : 74 : 6));
        }
        // The prefix is built once when the class loads and is shared by every record.
        responderIdPrefix = new String(chars).intern();
    }
}
