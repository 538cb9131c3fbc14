/*
 * Turns the certificate chosen on the smart-card page into a signer as a deferred wizard step once
 * the user moves on. start reports progress and calls resolveSigner. On success it stores the
 * resulting CertificateAndSigner in the wizard data map and on the page, then hands the map to
 * EResultReceiverManager. resolveSigner reads the card, certificate, PIN and reader from the
 * page's cardPinPanel and the algorithm settings from the general configuration. Any failure
 * leaves problem set and keeps the wizard on the page.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.io.IOException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Map;

import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.WizardPanelNavResult;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.configuration.EConfigManager;
import tr.gov.norverix.bilgem.esya.mim.signertree.configuration.general.EGeneralConfigManager;
import tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.EResultReceiverManager;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.CertificateAndSigner;
import tr.gov.norverix.bilgem.esya.mim.signertree.smartcard.ReaderInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.util.SCSignerWithCertSerialNo;

class CertificateSignerTask extends WizardPanelNavResult {

    /**
     * Set by start from resolveSigner's result; stays null until then, and is null again after a
     * failed resolution.
     */
    CertificateAndSigner certAndSigner = null;
    /**
     * Set by resolveSigner on each failure path before it returns null, so that start can hand it
     * to page.setProblem.
     */
    String problem = null;
    final ESertifikaSecimWP page;
    /**
     * Index 0 is the Bundle key for the progress message; index 1 is the wizard data key the
     * signer is stored under.
     */
    private static final String[] resourceKeys = new String[]{
        /* 0 */unmask(""),
        /* 1 */unmask("")
    };

    // string constants are stored XOR-masked with a repeating five-value key
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The key repeats every five characters, so index 7 takes the same mask as index 2.
            // Interning makes repeated calls return one canonical instance.
            switch (index % 5) {
                case 0:
                    mask = 13;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 102;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 11;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    CertificateSignerTask(ESertifikaSecimWP page) {
        this.page = page;
    }

    @Override
    public boolean isDeferredComputation() {
        // Returning true makes the wizard run start with a progress handle instead of treating
        // this result as immediate.
        return true;
    }

    /**
     * The results map is not read here. Returns null after setting problem when no card or
     * certificate is selected, or when any exception occurs.
     */
    private CertificateAndSigner resolveSigner(Map results) {
        ECertificate signerCert = null;
        BaseSigner baseSigner = null;
        BaseSmartCard smartCard;

        try {
            smartCard = page.cardPinPanel.getBaseSmartCard();
            signerCert = page.cardPinPanel.getSelectedCert();
            // Both a card and a selected certificate are required; if either is missing there is
            // nothing to sign with.
            if (signerCert == null || smartCard == null) {
                problem = "";
                return null;
            }

            EGeneralConfigManager configManager = EConfigManager.getInstance().getGeneralConfigManager();
            String alg = configManager.getSignAlgorithmStr();
            ReaderInfo riSelected = page.cardPinPanel.getSelectedCertReaderInfo();
            // The slot number comes from the selected certificate's reader, not from the panel's
            // BaseSmartCard, and only the PSS path uses it.
            long slotNo = riSelected.getmSlotNo();

            // RSA-PSS signs through a session logged in directly on the card
            if (alg.equals(Algorithms.SIGNATURE_RSA_PSS)) {

                DigestAlg digestAlgorithm = configManager.getPssSignDigestAlgorithm();
                String mgfAlgorithm = configManager.getPssSignMgfName();
                // The salt length equals the digest length in bytes, and MGF1 uses the same digest
                // as the message hash. For example, a 32-byte digest gives a 32-byte salt; the
                // trailer field argument is 0.
                PSSParameterSpec pssSigParams = new PSSParameterSpec(digestAlgorithm.getName(), mgfAlgorithm, new MGF1ParameterSpec(digestAlgorithm.getName()), digestAlgorithm.getDigestLength(), 0);
                SmartCard card = new SmartCard(riSelected.getmCardType());
                // A new SmartCard of the reader's card type opens its own session on that slot,
                // separate from the panel's BaseSmartCard.
                long session = card.openSession(slotNo);

                try {
                    card.login(session, page.cardPinPanel.getPin());
                } catch (PKCS11Exception e) {
                    // A session that is already logged in is used as it is. Any other PKCS#11
                    // error is rethrown and ends in the PKCS11Exception handler below.
                    if (e.getErrorCode() != PKCS11Exception.CKR_USER_ALREADY_LOGGED_IN) {
                        throw e;
                    }

                }
                // The signing key is located by the certificate's serial number bytes within this
                // session and slot.
                baseSigner = new SCSignerWithCertSerialNo(card, session, slotNo,
                        signerCert.getSerialNumber().toByteArray(),
                        Algorithms.SIGNATURE_RSA_PSS,
                        pssSigParams);
            }
            else {
                // Any other algorithm gets its signer from the panel's card, for the X.509 form of
                // the certificate and the configured algorithm name.
                baseSigner = smartCard.getSigner(signerCert.asX509Certificate(), alg);
            }
        } catch (SmartCardException e) {
            e.printStackTrace();
            problem = "";
            return null;
        } catch (PKCS11Exception e) {
            e.printStackTrace();
            problem = "";
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            problem = "";
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            problem = "";
            return null;
        }

        return new CertificateAndSigner(signerCert, baseSigner);
    }

    @Override
    public void start(Map wizardData, ResultProgressHandle progress) {
        // Progress starts at step 0 of 5, with the message named by the first resource key.
        progress.setProgress(Bundle.getString(resourceKeys[0]), 0, 5);

        certAndSigner = resolveSigner(wizardData);
        // REMAIN_ON_PAGE keeps the user on the certificate page, and problem is handed to the
        // page.
        if (certAndSigner == null) {
            progress.finished(WizardPanelNavResult.REMAIN_ON_PAGE);
            page.setProblem(problem);
            return;
        }

        // The signer is published under the second key and on the page before the result receiver
        // is started with the same map.
        wizardData.put(resourceKeys[1], certAndSigner);
        page.certificateAndSigner = certAndSigner;

        // PROCEED is chosen only when the result receiver reports success; otherwise the wizard
        // stays on the page.
        if (EResultReceiverManager.startResultReceiver(wizardData, progress)) {
            progress.finished(WizardPanelNavResult.PROCEED);
            return;
        }

        page.setProblem(problem);
        progress.finished(WizardPanelNavResult.REMAIN_ON_PAGE);
    }
}
