// Stand-in for the signature library: a CMS SignedData.
package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.util.ArrayList;

import org.bouncycastle.cms.CMSSignedData;

public class ESignedData {

    private final CMSSignedData signedData;

    public ESignedData(CMSSignedData signedData) {
        this.signedData = signedData;
    }

    public ESignerInfo getSignerInfo(int index) {
        return new ESignerInfo(new ArrayList<>(signedData.getSignerInfos().getSigners()).get(index));
    }
}
