// Stand-in for the signature library: a CMS signer with a signature time-stamp.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Calendar;

import org.bouncycastle.cms.SignerInformation;

import com.objsys.asn1j.runtime.Asn1Exception;

import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;

public class EST extends Signer {

    EST(BaseSignedData signedData, SignerInformation signerInformation) {
        super(signedData, signerInformation);
    }

    // the time of the first signature time-stamp
    public Calendar getTime() throws ESYAException {
        try {
            return new TimestampInfo(getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken).get(0).getValue(0)).getTSTInfo().getTime();
        } catch (Asn1Exception e) {
            throw new ESYAException(e);
        }
    }
}
