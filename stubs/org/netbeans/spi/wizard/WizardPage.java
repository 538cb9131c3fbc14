// Stand-in for the wizard library: one page of a wizard.
package org.netbeans.spi.wizard;

import java.awt.Component;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class WizardPage extends JPanel {

    Map wizardData;
    Wizard wizard;
    private String problem;

    public WizardPage(String title) {
        setName(title);
    }

    public void putWizardData(Object key, Object value) {
        wizardData.put(key, value);
    }

    // the page's problem, null when there is none; Next is refused while there is one
    public String validateContents(Component component, Object event) {
        return null;
    }

    public void setProblem(String problem) {
        this.problem = problem;
        if (wizard != null) {
            SwingUtilities.invokeLater(wizard::updateButtons);
        }
    }

    public String getProblem() {
        return problem;
    }

    public WizardPanelNavResult allowNext(Map wizardData) {
        return WizardPanelNavResult.PROCEED;
    }
}
