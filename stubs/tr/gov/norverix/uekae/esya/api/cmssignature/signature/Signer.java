// Stand-in for the signature library: one signer of a CMS signed data.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.cms.SignerInformation;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;

public class Signer {

    final BaseSignedData signedData;
    final SignerInformation signerInformation;

    Signer(BaseSignedData signedData, SignerInformation signerInformation) {
        this.signedData = signedData;
        this.signerInformation = signerInformation;
    }

    public ESignerInfo getSignerInfo() {
        return new ESignerInfo(signerInformation);
    }

    public BaseSignedData getBaseSignedData() {
        return signedData;
    }

    public ESignatureType getType() {
        return ESignatureType.of(!getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV2).isEmpty(),
                !getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationValues).isEmpty(),
                !getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationRefs).isEmpty(),
                !getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken).isEmpty(),
                !getAttribute(AttributeOIDs.id_aa_ets_sigPolicyId).isEmpty());
    }

    public ECertificate getSignerCertificate() {
        return signedData.findCertificate(signerInformation.getSID());
    }

    public List<EAttribute> getAttribute(ASN1ObjectIdentifier oid) {
        return attributes(signerInformation.getSignedAttributes(), oid);
    }

    public List<EAttribute> getUnsignedAttribute(ASN1ObjectIdentifier oid) {
        return attributes(signerInformation.getUnsignedAttributes(), oid);
    }

    private static List<EAttribute> attributes(AttributeTable table, ASN1ObjectIdentifier oid) {
        List<EAttribute> list = new ArrayList<EAttribute>();
        for (int i = 0; table != null && i < table.getAll(oid).size(); i++) {
            list.add(new EAttribute(Attribute.getInstance(table.getAll(oid).get(i))));
        }
        return list;
    }

    public List<Signer> getCounterSigners() {
        return signedData.signers(signerInformation.getCounterSignatures().getSigners());
    }
}
