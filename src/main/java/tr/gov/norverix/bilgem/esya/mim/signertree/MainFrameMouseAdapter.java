/*
 * Forwards every mouse click it receives to the main frame's own click handler and keeps no other
 * state.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainFrameMouseAdapter extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent me) {
        frame.handleMouseClick(me);
    }
    private final MainScreenFrame frame;

    MainFrameMouseAdapter(MainScreenFrame frame) {
        this.frame = frame;
    }
}
