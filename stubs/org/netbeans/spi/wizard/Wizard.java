// Stand-in for the wizard library: shows pages in a dialog with Back, Next/Finish and Cancel.
package org.netbeans.spi.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Unlike the library's Wizard, which is a final class outside Swing with no public constructor and
 * is shown through its show method or a WizardDisplayer, this stub is itself a modal dialog that
 * runs its own page navigation.
 */
public class Wizard extends JDialog implements ResultProgressHandle {

    private final Map wizardData;
    private final Function<Map, List<WizardPage>> pages;
    private List<WizardPage> currentPages;
    private int index;
    private boolean busy;
    private boolean finished;
    private final JPanel pagePanel = new JPanel(new BorderLayout());
    private final JLabel problemLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar();
    private final JButton backButton = new JButton("< Back");
    private final JButton nextButton = new JButton("Next >");

    // pages: the pages to go through, asked again with the wizard data at every step
    public Wizard(Window owner, String title, Map wizardData, Function<Map, List<WizardPage>> pages) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        this.wizardData = wizardData;
        this.pages = pages;
        JButton cancelButton = new JButton("Cancel");
        backButton.addActionListener(e -> showPage(index - 1));
        nextButton.addActionListener(e -> next());
        cancelButton.addActionListener(e -> dispose());
        progressBar.setStringPainted(true);
        progressBar.setVisible(false);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(progressBar);
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(cancelButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(problemLabel, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        add(pagePanel, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        setSize(640, 420);
        setLocationRelativeTo(owner);
        showPage(0);
    }

    // shows the wizard until it is finished or cancelled; true when it was finished
    public boolean showWizard() {
        setVisible(true);
        return finished;
    }

    private WizardPage getCurrentPage() {
        return currentPages.get(index);
    }

    private void showPage(int pageIndex) {
        currentPages = pages.apply(wizardData);
        index = pageIndex;
        WizardPage page = getCurrentPage();
        page.wizardData = wizardData;
        page.wizard = this;
        setTitle(page.getName());
        pagePanel.removeAll();
        pagePanel.add(page);
        pagePanel.revalidate();
        pagePanel.repaint();
        page.setProblem(page.validateContents(null, null));
        updateButtons();
    }

    void updateButtons() {
        String problem = getCurrentPage().getProblem();
        problemLabel.setText(problem == null ? " " : problem);
        backButton.setEnabled(!busy && index > 0);
        nextButton.setEnabled(!busy && problem == null);
        nextButton.setText(index == currentPages.size() - 1 ? "Finish" : "Next >");
        progressBar.setVisible(busy);
    }

    private void next() {
        WizardPanelNavResult result = getCurrentPage().allowNext(wizardData);
        if (result.isDeferredComputation()) {
            busy = true;
            updateButtons();
            new Thread(() -> result.start(wizardData, this)).start();
        } else {
            finished(result);
        }
    }

    @Override
    public void setProgress(String description, int currentStep, int totalSteps) {
        SwingUtilities.invokeLater(() -> {
            progressBar.setMaximum(totalSteps);
            progressBar.setValue(currentStep);
            progressBar.setString(description);
        });
    }

    @Override
    public void finished(Object result) {
        SwingUtilities.invokeLater(() -> {
            busy = false;
            if (result != WizardPanelNavResult.PROCEED) {
                updateButtons();
            } else if (index == currentPages.size() - 1) {
                finished = true;
                dispose();
            } else {
                showPage(index + 1);
            }
        });
    }
}
