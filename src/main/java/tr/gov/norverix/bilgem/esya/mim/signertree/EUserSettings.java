/*
 * Loads the user's settings file once, through a lazily created singleton, and copies its entries
 * into the system properties. The other methods read those properties, so getInstance must run
 * first for the file's values to count. getMIMTempFolder makes and returns the program's temp
 * folder. getValidationPolicy builds trust anchors from a folder of certificate files.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;

public class EUserSettings {

    // the user's settings; each entry becomes a system property unless one is set already
    public static final File SETTINGS_FILE = new File(System.getProperty("user.home"), ".imzaagaci" + File.separator + "ayarlar.properties");
    public static final String TRUSTED_CERTIFICATES = "trusted.certificates";
    private static final Logger log = Logger.getLogger(EUserSettings.class);
    /**
     * Created on the first getInstance call; the constructor's copy into system properties happens
     * only then.
     */
    private static EUserSettings instance;

    private EUserSettings() {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS_FILE)) {
            // If the file is missing or unreadable, the IOException leaves settings empty, so
            // nothing is copied.
            settings.load(in);
        } catch (IOException e) {
            // no settings file: the defaults and system properties
        }
        settings.forEach(System.getProperties()::putIfAbsent);
    }

    /**
     * Synchronized so that concurrent first calls build, and load the file, only once.
     */
    public static synchronized EUserSettings getInstance() {
        if (instance == null) {
            instance = new EUserSettings();
        }
        return instance;
    }

    public String getMIMTempFolder() {
        File folder = new File(System.getProperty("java.io.tmpdir"), "imzaagaci");
        folder.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return folder.getPath() + File.separator;
    }

    // trust anchors: the certificates in the folder named by the setting trusted.certificates
    public ValidationPolicy getValidationPolicy() {
        List<ECertificate> trusted = new ArrayList<ECertificate>();
        // With the setting unset or not naming a folder, listFiles returns null. This is treated
        // as no files, which gives a policy with no trust anchors.
        File[] files = new File(System.getProperty(TRUSTED_CERTIFICATES, "")).listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                // Each file is read whole. A file that fails is logged and skipped, so the other
                // certificates still load.
                trusted.add(new ECertificate(Files.readAllBytes(file.toPath())));
            } catch (Exception e) {
                log.warn("Not a certificate: " + file, e);
            }
        }
        return new ValidationPolicy(trusted);
    }
}
