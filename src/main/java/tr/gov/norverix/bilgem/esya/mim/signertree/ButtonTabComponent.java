/*
 * Lays out a tab header as a TabTitleLabel followed by a TabCloseButton, left-aligned with no
 * gaps. Both are given this component, and the label is also given the pane.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

// a tab's title with a button that closes the tab
public class ButtonTabComponent extends JPanel {

    /**
     * A single listener shared by every instance. It draws a button's border only while the mouse
     * is over it.
     */
    static final MouseListener buttonMouseListener = new MouseAdapter() {
        @Override
        public void mouseEntered(MouseEvent e) {
            ((AbstractButton) e.getComponent()).setBorderPainted(true);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            ((AbstractButton) e.getComponent()).setBorderPainted(false);
        }
    };
    final JTabbedPane pane;

    public ButtonTabComponent(JTabbedPane pane) {
        // Zero horizontal and vertical gaps keep the header as compact as a plain tab title.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.pane = pane;
        // Transparent, so the tab's own background shows behind the label and button.
        setOpaque(false);
        TabTitleLabel label = new TabTitleLabel(this, pane);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        add(label);
        add(new TabCloseButton(this));
    }
}
