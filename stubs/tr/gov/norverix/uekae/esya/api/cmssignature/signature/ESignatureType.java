// Stand-in for the signature library: signature forms, from the attributes a signature carries.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

public enum ESignatureType {
    ES_BES, ES_EPES, ES_T, ES_C, ES_XL, ES_A;

    public static ESignatureType of(boolean archive, boolean values, boolean references, boolean timeStamp, boolean policy) {
        return archive ? ES_A : values ? ES_XL : references ? ES_C : timeStamp ? ES_T : policy ? ES_EPES : ES_BES;
    }
}
