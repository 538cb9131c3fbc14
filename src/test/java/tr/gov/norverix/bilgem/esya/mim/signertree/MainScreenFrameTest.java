/*
 * A UI test of the main window whose tests share one frame and run in name order, each starting
 * from the tab state the previous one left. The frame is started with a signature file argument;
 * the tests then check that a non-signature file only raises an error, that a drop and a
 * click-opened file chooser each add a tab, and that closing all tabs brings back the no-file
 * panel.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.swingx.JXErrorPane;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.ESignTree;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.SignerAndValidationResult;

/**
 * Name order matters: the a- test expects the single start tab, the s- test grows it to three and
 * the t- test closes those three.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainScreenFrameTest {

    static MainScreenFrame frame;

    @BeforeClass
    public static void startWithASignatureFile() throws Exception {
        // The argument file's name becomes the title of the first tab, which the tests then wait
        // for.
        MainFrameController.main(new String[]{TestPki.write("arguman.p7s", TestPki.cms(true, false)).getPath()});
        frame = Gui.shown(MainScreenFrame.class);
    }

    @AfterClass
    public static void closeWindow() {
        frame.dispose();
    }

    // the signer tree of the last tab, once there are that many tabs and the last has the title and a close button
    static ESignTree lastTab(int count, String title) throws Exception {
        // All conditions must hold in one probe, so the tree is searched only once the tab is
        // fully set up; if that never happens, waitFor fails the test.
        return Gui.waitFor(() -> frame.tabbedPane.getTabCount() == count && title.equals(frame.tabbedPane.getTitleAt(count - 1))
                && frame.tabbedPane.getTabComponentAt(count - 1) instanceof ButtonTabComponent
                ? Gui.find(frame.tabbedPane.getComponentAt(count - 1), ESignTree.class) : null);
    }

    @Test
    public void aFileThatIsNoSignatureShowsTheErrorAndOpensNoTab() throws Exception {
        lastTab(1, "arguman.p7s");
        File text = TestPki.write("duz.txt", "imza degil".getBytes());
        // Posted without waiting, so the test thread stays free to wait for the error pane and
        // close it.
        SwingUtilities.invokeLater(() -> frame.fileSelected(text));
        Gui.close(Gui.shown(JXErrorPane.class));
        assertEquals(1, (int) Gui.onEdt(() -> frame.tabbedPane.getTabCount()));
        assertTrue(frame.isShowing());
    }

    @Test
    public void startArgumentDropAndClickEachOpenTheFileInATab() throws Exception {
        ESignTree tree = lastTab(1, "arguman.p7s");
        Object signer = Gui.onEdt(() -> ((DefaultMutableTreeNode) tree.getPathForRow(0).getLastPathComponent()).getUserObject());
        assertTrue(signer instanceof SignerAndValidationResult);
        assertEquals("CN=Test User", signer.toString());
        EFileNotSelectedPanel panel = Gui.find(frame, EFileNotSelectedPanel.class);
        new FileDropListener(panel).filesDropped(new File[]{TestPki.write("birakilan.p7s", TestPki.cms(true, false))});
        lastTab(2, "birakilan.p7s");
        File clicked = TestPki.write("tiklanan.p7s", TestPki.cms(true, false));
        // A single synthetic click at (5,5), posted later so the test thread can find and answer
        // the file chooser it opens.
        SwingUtilities.invokeLater(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        JFileChooser chooser = Gui.shown(JFileChooser.class);
        Gui.run(() -> {
            chooser.setSelectedFile(clicked);
            chooser.approveSelection();
        });
        lastTab(3, "tiklanan.p7s");
    }

    @Test
    public void tabCloseButtonsCloseTabsAndTheLastBringsBackTheNoFilePanel() throws Exception {
        lastTab(3, "tiklanan.p7s");
        // Closes the first tab three times; the count falls 2, 1, 0 and only at 0 must the no-file
        // panel show.
        for (int tabs = 2; tabs >= 0; tabs--) {
            Gui.run(() -> Gui.find(frame.tabbedPane.getTabComponentAt(0), TabCloseButton.class).doClick());
            assertEquals(tabs, (int) Gui.onEdt(() -> frame.tabbedPane.getTabCount()));
            assertEquals(tabs == 0, Gui.onEdt(() -> Gui.find(frame, EFileNotSelectedPanel.class).isShowing()));
        }
        assertFalse(Gui.onEdt(() -> frame.tabbedPane.isShowing()));
    }
}
