package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import tr.gov.norverix.bilgem.esya.mim.signertree.external.FileDrop;

// shown while no file is open: a click chooses a file, a dropped file opens
public class EFileNotSelectedPanel extends JPanel {

    EFileNotSelectedPanel(MainScreenFrame frame) {
        super(new BorderLayout());
        add(new JLabel(Bundle.getString("dosyaSecilmedi"), SwingConstants.CENTER));
        addMouseListener(new MainFrameMouseAdapter(frame));
        new FileDrop(this, new FileDropListener(this));
    }
}
