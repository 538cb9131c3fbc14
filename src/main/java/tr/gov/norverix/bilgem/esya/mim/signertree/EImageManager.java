/*
 * A holder for one public static flag; it cannot be instantiated.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

public class EImageManager {

    public static boolean flowFlag;

    private EImageManager() {
    }
}
