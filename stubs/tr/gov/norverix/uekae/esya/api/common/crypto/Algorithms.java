// Stand-in for the signature library: signature algorithm names (JCA names).
package tr.gov.norverix.uekae.esya.api.common.crypto;

public final class Algorithms {

    public static final String SIGNATURE_RSA_SHA256 = "SHA256withRSA";
    public static final String SIGNATURE_RSA_PSS = "RSASSA-PSS";

    private Algorithms() {
    }
}
