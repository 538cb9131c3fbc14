/*
 * Shows the loading.gif resource centred in this component, sized by default to the image. The
 * icon is handed to an AnimatedIconObserver together with this component.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

// an animated image, repainted frame by frame
public class AnimatedIcon extends JComponent {

    private final ImageIcon icon;

    public AnimatedIcon() {
        icon = new ImageIcon(AnimatedIcon.class.getResource("loading.gif"));
        new AnimatedIconObserver(this, icon);
        setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Centres the image at any size: a 100-pixel-wide component with a 32-pixel icon paints it
        // at x = (100 - 32) / 2 = 34.
        icon.paintIcon(this, g, (getWidth() - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2);
    }
}
