// Stand-in for the signature library: CMS attribute identifiers.
package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.esf.ESFAttributes;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public final class AttributeOIDs {

    public static final ASN1ObjectIdentifier id_aa_ets_certValues = ESFAttributes.certValues;
    public static final ASN1ObjectIdentifier id_aa_ets_revocationValues = ESFAttributes.revocationValues;
    public static final ASN1ObjectIdentifier id_aa_ets_certificateRefs = ESFAttributes.certificateRefs;
    public static final ASN1ObjectIdentifier id_aa_ets_revocationRefs = ESFAttributes.revocationRefs;
    public static final ASN1ObjectIdentifier id_aa_ets_sigPolicyId = ESFAttributes.sigPolicyId;
    public static final ASN1ObjectIdentifier id_aa_ets_archiveTimestampV2 = ESFAttributes.archiveTimestampV2;
    public static final ASN1ObjectIdentifier id_aa_signatureTimeStampToken = PKCSObjectIdentifiers.id_aa_signatureTimeStampToken;

    private AttributeOIDs() {
    }
}
