/*
 * Starts the application with no arguments and checks that the main window shows the no-file panel
 * and exits the process on close; the frame is disposed afterwards.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Test;

public class MainFrameControllerTest {

    @Test
    public void startShowsTheMainWindowWithTheNoFilePanel() throws Exception {
        MainFrameController.main(new String[0]);
        MainScreenFrame frame = Gui.shown(MainScreenFrame.class);
        assertTrue(Gui.onEdt(() -> Gui.find(frame, EFileNotSelectedPanel.class).isShowing()));
        assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
        frame.dispose();
    }
}
