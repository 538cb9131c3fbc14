package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Bundle {

    public static boolean stateFlag;
    public static boolean guardFlag;

    private Bundle() {
    }

    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(Bundle.class.getName());
    }

    // the text of the key, or the key itself where the bundle lacks it
    public static String getString(String key) {
        try {
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
