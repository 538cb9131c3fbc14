/*
 * A page choosing whether the correspondence goes to a distribution list. The list panel is
 * visible only while the with-distribution button is selected, a validator object decides the
 * page's problem, and on next either the panel's entries or, without distribution, an empty list
 * is stored in the wizard data.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;
import org.netbeans.validation.api.Problems;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;

// the targets of the correspondence: a distribution list, or none
public class EYazismaHedefSecenekWP extends WizardPage {

    static final String DAGITIM_LISTESI = "dagitimListesi";
    /**
     * With distribution starts selected, so the list panel shows from the start.
     */
    final JRadioButton withDistributionButton = new JRadioButton(Bundle.getString("dagitimli"), true);
    final JRadioButton withoutDistributionButton = new JRadioButton(Bundle.getString("dagitimsiz"));
    final EDagitimPanel distributionPanel = new EDagitimPanel();
    private final DistributionListValidator validator = new DistributionListValidator(this);

    public EYazismaHedefSecenekWP() {
        super(Bundle.getString("yazismaHedefi"));
        ButtonGroup group = new ButtonGroup();
        group.add(withDistributionButton);
        group.add(withoutDistributionButton);
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(withDistributionButton);
        options.add(withoutDistributionButton);
        setLayout(new BorderLayout());
        add(options, BorderLayout.NORTH);
        add(distributionPanel, BorderLayout.CENTER);
        // In a two-button group every switch selects or deselects this button, so its events
        // follow each change of choice.
        withoutDistributionButton.addItemListener(new YazismaItemListener(this));
        distributionPanel.addChangeListener(new YazismaChangeListener(this));
    }

    void handleItemStateChanged(ItemEvent e) {
        // Hides the list instead of clearing it, so entries typed before switching return if the
        // user switches back.
        distributionPanel.setVisible(!withoutDistributionButton.isSelected());
        validateContents(null, e);
    }

    @Override
    public String validateContents(Component component, Object event) {
        Problems problems = new Problems();
        String problem = validator.validate(problems, null, null) ? null : problems.get(0);
        setProblem(problem);
        return problem;
    }

    @Override
    public WizardPanelNavResult allowNext(Map wizardData) {
        // An empty list, not null, so the key holds a list in both cases; entries in the hidden
        // panel are ignored.
        wizardData.put(DAGITIM_LISTESI, withoutDistributionButton.isSelected() ? new ArrayList<String>() : distributionPanel.getDagitimListesi());
        return WizardPanelNavResult.PROCEED;
    }
}
