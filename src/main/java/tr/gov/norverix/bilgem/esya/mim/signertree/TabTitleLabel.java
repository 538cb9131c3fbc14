/*
 * Label that shows whatever title the tab pane currently holds for its tab component, so it
 * follows title changes without being updated.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

class TabTitleLabel extends JLabel
    {

        public String getText()
        {
            // Null comes back when called before the constructor assigns the pane, or when the
            // component is no longer in the pane.
            int i = pane == null ? -1 : pane.indexOfTabComponent(tabComponent);
            if(i != -1) {
                return pane.getTitleAt(i);
            } else {
                return null;
            }
        }
        final JTabbedPane pane;
        final ButtonTabComponent tabComponent;

        TabTitleLabel(ButtonTabComponent tabComponent, JTabbedPane pane)
        {
        	this.tabComponent = tabComponent;
        	this.pane = pane;
        }
    }
