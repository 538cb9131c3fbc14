/*
 * An immutable pairing of a card certificate with the reader it was read from; its text, the
 * certificate subject followed by the reader name in brackets, is what the certificate combo
 * shows.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.smartcard;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

// a signing certificate on a card, with its reader
public class CertInfo {

    private final ECertificate certificate;
    private final ReaderInfo readerInfo;

    public CertInfo(ECertificate certificate, ReaderInfo readerInfo) {
        this.certificate = certificate;
        this.readerInfo = readerInfo;
    }

    public ECertificate getCertificate() {
        return certificate;
    }

    public ReaderInfo getReaderInfo() {
        return readerInfo;
    }

    @Override
    public String toString() {
        return certificate.getSubject().stringValue() + " (" + readerInfo + ")";
    }
}
