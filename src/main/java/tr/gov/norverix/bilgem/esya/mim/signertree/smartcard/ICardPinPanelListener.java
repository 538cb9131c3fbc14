/*
 * Callback receiving the selected certificate and its reader, both null when nothing is selected.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.smartcard;

public interface ICardPinPanelListener {

    void selectionChanged(CertInfo cert, ReaderInfo ri);
}
