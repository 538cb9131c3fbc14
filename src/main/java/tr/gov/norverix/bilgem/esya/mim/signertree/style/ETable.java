/*
 * A SwingX JXTable subclass that adds no fields or behavior.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.style;

import org.jdesktop.swingx.JXTable;

public class ETable extends JXTable {
}
