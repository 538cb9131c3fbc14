// Stand-in for the signature library: kinds of time-stamp, with their CMS attribute and XAdES element.
package tr.gov.norverix.uekae.esya.api.signature.attribute;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;

public enum TimestampType {
    SIGNATURE_TIMESTAMP(AttributeOIDs.id_aa_signatureTimeStampToken, "SignatureTimeStamp"),
    ARCHIVE_TIMESTAMP(AttributeOIDs.id_aa_ets_archiveTimestampV2, "ArchiveTimeStamp");

    public final ASN1ObjectIdentifier oid;
    public final String element;

    TimestampType(ASN1ObjectIdentifier oid, String element) {
        this.oid = oid;
        this.element = element;
    }
}
