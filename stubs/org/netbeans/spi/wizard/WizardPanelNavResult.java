// Stand-in for the wizard library: whether the wizard leaves a page, or a computation that decides it.
package org.netbeans.spi.wizard;

import java.util.Map;

public class WizardPanelNavResult {

    public static final WizardPanelNavResult PROCEED = new WizardPanelNavResult();
    public static final WizardPanelNavResult REMAIN_ON_PAGE = new WizardPanelNavResult();

    // true: start runs off the event thread and finishes with PROCEED or REMAIN_ON_PAGE
    public boolean isDeferredComputation() {
        return false;
    }

    public void start(Map wizardData, ResultProgressHandle progress) {
    }
}
