/*
 * The three reference kinds. They are matched by constant name to the library's reference type.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

public enum RecordType {
    CERTIFICATE, CRL, OCSP
}
