/*
 * A single eager instance that builds its EGeneralConfigManager on the first request. If loading
 * throws IOException, the field stays null and the next call tries again.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.configuration;

import java.io.IOException;

import tr.gov.norverix.bilgem.esya.mim.signertree.configuration.general.EGeneralConfigManager;

public class EConfigManager {

    private static final EConfigManager instance = new EConfigManager();
    private EGeneralConfigManager generalConfigManager;

    private EConfigManager() {
    }

    public static EConfigManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so concurrent first calls create only one manager.
     */
    public synchronized EGeneralConfigManager getGeneralConfigManager() throws IOException {
        if (generalConfigManager == null) {
            generalConfigManager = new EGeneralConfigManager();
        }
        return generalConfigManager;
    }
}
