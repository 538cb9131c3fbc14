/*
 * Small cross-shaped button on a tab's title component that closes its tab when pressed. It
 * installs BasicButtonUI and overrides updateUI to do nothing, so look-and-feel changes keep its
 * flat, border-free style. It paints the cross itself, black by default and red while the mouse is
 * over it.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

class TabCloseButton extends JButton implements ActionListener
    {
        public TabCloseButton(ButtonTabComponent buttonTabComponent)
        {
        	this.tabComponent = buttonTabComponent;
            // A fixed 17-pixel square keeps the button the same size whatever the tab title is.
            int size = 17;
            setPreferredSize(new Dimension(size, size));
            setToolTipText(tooltip);
            setUI(new BasicButtonUI());
            setContentAreaFilled(false);
            setFocusable(false);
            setBorder(BorderFactory.createEtchedBorder());
            setBorderPainted(false);
            // The listener shared by all tab components is added here, and rollover is enabled so
            // the model reports hovering for the red cross.
            addMouseListener(ButtonTabComponent.buttonMouseListener);
            setRolloverEnabled(true);
            addActionListener(this);
        }

        // Decodes an XOR-masked string constant
        private static String decode(String text)
        {
            char[] chars = text.toCharArray();
            for(int i = 0; i < chars.length; i++)
            {
                int key;
                switch(i % 5)
                {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 51;
                    break;
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            return new String(chars).intern();
        }

            @Override
        public void actionPerformed(ActionEvent e)
            {
                // The index is looked up at click time because tabs before this one may have been
                // removed or reordered; -1 means the tab is already gone, so nothing is removed.
                int i = tabComponent.pane.indexOfTabComponent(tabComponent);
                if(i != -1) {
                    tabComponent.pane.remove(i);
                }
            }

            public void updateUI()
            {
            }

            @Override
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                // Drawing uses a copy of the graphics so the translation and stroke do not leak
                // into later painting, and the copy is disposed at the end.
                Graphics2D g2 = (Graphics2D)g.create();
                if(getModel().isPressed()) {
                    g2.translate(1, 1);
                }
                g2.setStroke(new BasicStroke(2.0F));
                g2.setColor(Color.BLACK);
                if(getModel().isRollover()) {
                    g2.setColor(Color.RED);
                }
                // At 17 pixels with a 6-pixel inset, the strokes run from (6,6) to (10,10) and
                // from (10,6) to (6,10).
                int delta = 6;
                g2.drawLine(delta, delta, getWidth() - delta - 1, getHeight() - delta - 1);
                g2.drawLine(getWidth() - delta - 1, delta, delta, getHeight() - delta - 1);
                g2.dispose();
            }
            	final ButtonTabComponent tabComponent;
        private static final String tooltip = decode("");

    }
