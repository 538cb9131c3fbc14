/*
 * The main window: a toolbar with open and sign buttons above a card area. The card area shows the
 * choose-or-drop panel, the tabs of open signature files, or a loading animation. Files chosen in
 * a dialog, passed by the empty panel or sent by EFileExplorerManager's listener all reach
 * fileSelected. It parses the file on a worker thread and adds a closable tab on the event thread.
 * showContent picks between the empty card and the tabs card from the tab count. The tabbed pane's
 * change listener calls it, so closing the last tab brings the empty panel back.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;

import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ESignInfoPanel;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ESignTree;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.SignatureFile;
import tr.gov.norverix.bilgem.esya.mim.signertree.signing.EFileExplorerManager;
import tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages.EImzaSihirbazi;

public class MainScreenFrame extends JFrame {

    private static final String NO_FILE_CARD = "dosyaYok";
    private static final String TABS_CARD = "sekmeler";
    private static final String LOADING_CARD = "yukleniyor";
    private final CardLayout cards = new CardLayout();
    private final JPanel contentPanel = new JPanel(cards);
    /**
     * Package-visible, so components created with this frame can use the tabs.
     */
    final JTabbedPane tabbedPane = new JTabbedPane();

    public MainScreenFrame() {
        super(Bundle.getString("baslik") + " " + MainFrameController.app_version);
        contentPanel.add(new EFileNotSelectedPanel(this), NO_FILE_CARD);
        contentPanel.add(tabbedPane, TABS_CARD);
        // All three cards are added up front; CardLayout only switches which one is visible.
        contentPanel.add(new AnimatedIcon(), LOADING_CARD);
        tabbedPane.addChangeListener(e -> showContent());
        JToolBar toolBar = new JToolBar();
        JButton openButton = new JButton(Bundle.getString("ac"));
        // handleMouseClick ignores its event, so the toolbar passes null.
        openButton.addActionListener(e -> handleMouseClick(null));
        JButton signButton = new JButton(Bundle.getString("imzala"));
        signButton.addActionListener(e -> sign());
        toolBar.add(openButton);
        toolBar.add(signButton);
        add(toolBar, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        // Opens files from EFileExplorerManager through the same path as the chooser.
        EFileExplorerManager.getInstance().setListener(this::fileSelected);
    }

    private void showContent() {
        cards.show(contentPanel, tabbedPane.getTabCount() == 0 ? NO_FILE_CARD : TABS_CARD);
    }

    // reads the signature file in the background, then shows it in a new tab
    public void fileSelected(File file) {
        // Files that are not signature files are ignored without a message, and the current card
        // stays.
        if (!new SignatureFile(file).isSignatureFile()) {
            return;
        }
        // The animation stays up until done() switches cards again.
        cards.show(contentPanel, LOADING_CARD);
        new SwingWorker<DefaultMutableTreeNode, Object>() {
            @Override
            protected DefaultMutableTreeNode doInBackground() throws Exception {
                // Runs off the event thread, so a large file does not freeze the window.
                return ESignTree.readSigners(file);
            }

            @Override
            protected void done() {
                try {
                    // get() rethrows a parsing failure wrapped in an ExecutionException, caught
                    // below.
                    tabbedPane.addTab(file.getName(), new ESignInfoPanel(file, get()));
                    // The new tab is last, so its index is the count minus one.
                    tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new ButtonTabComponent(tabbedPane));
                    tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
                } catch (Exception e) {
                    showContent();
                    // Unwraps the ExecutionException so the dialog shows the parser's own error.
                    EExceptionUtil.showException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                }
                // Runs after success or failure. For example, a failed first file leaves zero tabs
                // and returns to the empty panel.
                showContent();
            }
        }.execute();
    }

    private File chooseFile() {
        JFileChooser chooser = new JFileChooser();
        // Null when the user cancels or closes the dialog.
        return chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    void handleMouseClick(MouseEvent event) {
        File file = chooseFile();
        if (file != null) {
            fileSelected(file);
        }
    }

    // signs the file of the open tab, or a file the user chooses
    private void sign() {
        Component tab = tabbedPane.getSelectedComponent();
        // Uses the open tab's file. With no tab, or a tab of another kind, it asks the user; a
        // cancel gives null and nothing happens.
        File file = tab instanceof ESignInfoPanel ? ((ESignInfoPanel) tab).getFile() : chooseFile();
        if (file != null) {
            EImzaSihirbazi.showWizard(this, file);
        }
    }
}
