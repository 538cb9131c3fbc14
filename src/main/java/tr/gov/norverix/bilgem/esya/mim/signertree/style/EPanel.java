/*
 * A SwingX JXPanel subclass that adds no fields or behavior.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.style;

import org.jdesktop.swingx.JXPanel;

public class EPanel extends JXPanel {
}
