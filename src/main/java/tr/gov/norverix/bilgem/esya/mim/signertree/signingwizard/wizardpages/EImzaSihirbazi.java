/*
 * Builds and shows the signing wizard for one file: the file is put in the wizard data under the
 * key the result receiver reads, and the page list is recomputed from that data, so choices on the
 * type page decide which pages follow.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardPage;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.EResultReceiverManager;

// the signing wizard: signature type, the correspondence pages when chosen, then the smart card or mobile signature page
public class EImzaSihirbazi {

    private EImzaSihirbazi() {
    }

    public static boolean showWizard(Window owner, File file) {
        Map<Object, Object> wizardData = new HashMap<Object, Object>();
        wizardData.put(EResultReceiverManager.FILE_TO_SIGN, file);
        // The pages are created once, outside the lambda, so each recomputation reuses the same
        // instances and whatever was entered in them.
        EImzaTipiSecimWP typePage = new EImzaTipiSecimWP();
        EOlusturanWP creatorPage = new EOlusturanWP();
        EYazismaHedefSecenekWP targetPage = new EYazismaHedefSecenekWP();
        ESertifikaSecimWP certificatePage = new ESertifikaSecimWP();
        EMobileSignatureWP mobilePage = new EMobileSignatureWP();
        return new Wizard(owner, Bundle.getString("imzala"), wizardData, data -> {
            List<WizardPage> pages = new ArrayList<WizardPage>();
            pages.add(typePage);
            // Only an explicit TRUE counts; a missing key means not chosen, so with no choices
            // stored the list is the type page plus the certificate page.
            if (Boolean.TRUE.equals(data.get(EImzaTipiSecimWP.YAZISMA))) {
                pages.add(creatorPage);
                pages.add(targetPage);
            }
            pages.add(Boolean.TRUE.equals(data.get(EImzaTipiSecimWP.MOBIL_IMZA)) ? mobilePage : certificatePage);
            return pages;
        }).showWizard();
    }
}
