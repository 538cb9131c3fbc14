// Stand-in for the signature library: the TSTInfo of a time-stamp token.
package tr.gov.norverix.uekae.esya.api.asn.pkixtsp;

import java.util.Calendar;

import org.bouncycastle.asn1.tsp.TSTInfo;

import com.objsys.asn1j.runtime.Asn1Exception;

public class ETSTInfo {

    private final Calendar time = Calendar.getInstance();

    public ETSTInfo(byte[] encoded) throws Asn1Exception {
        try {
            time.setTime(TSTInfo.getInstance(encoded).getGenTime().getDate());
        } catch (Exception e) {
            throw new Asn1Exception(e);
        }
    }

    public Calendar getTime() {
        return time;
    }
}
