/*
 * Reads general.properties from the classpath once, when constructed. Each getter resolves its key
 * at call time, so a system property set later still takes effect.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.configuration.general;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

// the signing settings of general.properties; a system property (or user setting) of the same name overrides each
public class EGeneralConfigManager {

    private final Properties properties = new Properties();

    public EGeneralConfigManager() throws IOException {
        try (InputStream in = EGeneralConfigManager.class.getResourceAsStream("general.properties")) {
            // A resource missing from the classpath gives a null stream, and the load then fails.
            properties.load(in);
        }
    }

    private String get(String key) {
        // The system property wins. The file's value is only the default, and a key found in
        // neither gives null.
        return System.getProperty(key, properties.getProperty(key));
    }

    public String getSignAlgorithmStr() {
        return get("sign.algorithm");
    }

    public DigestAlg getPssSignDigestAlgorithm() {
        // The resolved text is handed unchanged to DigestAlg.valueOf.
        return DigestAlg.valueOf(get("pss.digest"));
    }

    public String getPssSignMgfName() {
        return get("pss.mgf");
    }
}
