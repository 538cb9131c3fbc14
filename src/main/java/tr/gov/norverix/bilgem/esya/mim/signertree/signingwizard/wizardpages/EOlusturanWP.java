/*
 * A page asking whether the correspondence is created by a person or an institution; it reports a
 * problem until one of the two grouped buttons is selected, and on next stores the choice as one
 * boolean.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;

// the creator of the correspondence: a person or an institution
public class EOlusturanWP extends WizardPage {

    static final String KURUM_ADINA = "kurumAdina";
    /**
     * Neither button starts selected, so validateContents reports the problem until the user picks
     * one; once picked, the group keeps one selected.
     */
    final JRadioButton personButton = new JRadioButton(Bundle.getString("kisi"));
    final JRadioButton institutionButton = new JRadioButton(Bundle.getString("kurum"));

    public EOlusturanWP() {
        super(Bundle.getString("olusturan"));
        ButtonGroup group = new ButtonGroup();
        setLayout(new GridLayout(0, 1));
        for (JRadioButton button : new JRadioButton[]{personButton, institutionButton}) {
            group.add(button);
            add(button);
            button.addItemListener(new OlusturanItemListener(this));
            button.addChangeListener(new OlusturanChangeListener(this));
        }
    }

    void handleItemStateChanged(ItemEvent e) {
        validateContents(null, e);
    }

    @Override
    public String validateContents(Component component, Object event) {
        String problem = personButton.isSelected() || institutionButton.isSelected() ? null : Bundle.getString("olusturanSecin");
        setProblem(problem);
        return problem;
    }

    @Override
    public WizardPanelNavResult allowNext(Map wizardData) {
        // true means the institution button; false stands for the person button, as validation
        // asks for one of the two.
        wizardData.put(KURUM_ADINA, institutionButton.isSelected());
        return WizardPanelNavResult.PROCEED;
    }
}
