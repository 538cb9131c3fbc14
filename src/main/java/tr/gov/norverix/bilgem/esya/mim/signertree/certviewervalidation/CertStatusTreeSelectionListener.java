/*
 * Forwards tree selection events to the status panel so it can show the validation details of the
 * selected chain node.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class CertStatusTreeSelectionListener implements TreeSelectionListener {

    final ECertStatusPanel panel;

    CertStatusTreeSelectionListener(ECertStatusPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        panel.onTreeSelectionChanged(e);
    }
}
