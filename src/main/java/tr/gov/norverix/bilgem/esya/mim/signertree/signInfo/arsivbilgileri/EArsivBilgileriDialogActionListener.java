/*
 * Forwards each action event it receives to the dialog given at construction by calling the
 * dialog's handleAction, so all the handling logic stays in that dialog.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EArsivBilgileriDialogActionListener
implements ActionListener {
    final EArsivBilgileriDialog dialog;

    EArsivBilgileriDialogActionListener(EArsivBilgileriDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.handleAction(actionEvent);
    }
}
