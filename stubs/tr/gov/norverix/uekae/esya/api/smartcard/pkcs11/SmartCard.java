// Stand-in for a PKCS#11 smart card, a device: one reader holding one card whose keys and
// certificates are those of the PKCS#12 file named by the setting "<card type>.p12"; the PIN is the file's password.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class SmartCard {

    public static final String SMART_CARD = "smartcard";

    private final String cardType;
    private KeyStore keyStore;
    private char[] pin;

    public SmartCard(String cardType) {
        this.cardType = cardType;
    }

    private File file() {
        return new File(System.getProperty(cardType + ".p12", ""));
    }

    // slot 0 when the reader holds the card
    public long[] getTokenPresentSlotList() {
        return file().isFile() ? new long[]{0} : new long[0];
    }

    public String getSlotDescription(long slot) {
        return "PKCS#12 " + file().getName();
    }

    /**
     * Always returns session 1, and login, findKey and sign never check the session they are
     * given; a real PKCS#11 token hands out its own session handle from C_OpenSession and rejects
     * handles it does not know.
     */
    public long openSession(long slot) throws PKCS11Exception {
        if (slot != 0 || !file().isFile()) {
            throw new PKCS11Exception(PKCS11Exception.CKR_GENERAL_ERROR, null);
        }
        return 1;
    }

    private KeyStore load(char[] password) throws PKCS11Exception {
        try (InputStream in = new FileInputStream(file())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            return store;
        } catch (Exception e) {
            throw new PKCS11Exception(password == null ? PKCS11Exception.CKR_GENERAL_ERROR : PKCS11Exception.CKR_PIN_INCORRECT, null);
        }
    }

    public void login(long session, String pin) throws PKCS11Exception {
        keyStore = load(pin.toCharArray());
        this.pin = pin.toCharArray();
    }

    // the certificates of the card's keys, readable without login (the file's certificates must not be encrypted)
    public List<byte[]> getSignatureCertificates(long session) throws PKCS11Exception, GeneralSecurityException {
        List<byte[]> certificates = new ArrayList<byte[]>();
        KeyStore store = load(null);
        for (String alias : Collections.list(store.aliases())) {
            if (store.isKeyEntry(alias) && store.getCertificate(alias) != null) {
                certificates.add(store.getCertificate(alias).getEncoded());
            }
        }
        return certificates;
    }

    // the label of the key whose certificate has this serial number
    public String findKey(long session, byte[] certSerialNo) throws SmartCardException {
        try {
            if (keyStore == null) {
                throw new SmartCardException("Not logged in to the card");
            }
            for (String alias : Collections.list(keyStore.aliases())) {
                X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);
                if (keyStore.isKeyEntry(alias) && certificate != null && certificate.getSerialNumber().equals(new BigInteger(certSerialNo))) {
                    return alias;
                }
            }
        } catch (SmartCardException e) {
            throw e;
        } catch (Exception e) {
            throw new SmartCardException(e.getMessage());
        }
        throw new SmartCardException("No key on the card for the certificate");
    }

    // the mechanism's parameters carry no trailer field: PSS signs with the standard one
    public byte[] sign(long session, String keyLabel, String algorithm, AlgorithmParameterSpec params, byte[] data) throws ESYAException {
        try {
            Signature signature = Signature.getInstance(algorithm);
            if (params instanceof PSSParameterSpec) {
                PSSParameterSpec pss = (PSSParameterSpec) params;
                signature.setParameter(new PSSParameterSpec(pss.getDigestAlgorithm(), pss.getMGFAlgorithm(), pss.getMGFParameters(),
                        pss.getSaltLength(), PSSParameterSpec.TRAILER_FIELD_BC));
            }
            // The private key is read out of the PKCS#12 file with the stored PIN and the JDK
            // signs in this process, whereas a real PKCS#11 card keeps the key on the token and
            // computes the signature there.
            signature.initSign((PrivateKey) keyStore.getKey(keyLabel, pin));
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }
}
