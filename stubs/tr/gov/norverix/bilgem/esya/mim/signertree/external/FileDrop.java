// Stand-in for the outside FileDrop helper: hands files dropped on a component to a listener.
package tr.gov.norverix.bilgem.esya.mim.signertree.external;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

public class FileDrop {

    public interface Listener {

        void filesDropped(File[] files);
    }

    public FileDrop(Component component, Listener listener) {
        // Unlike the public FileDrop helper, this stub draws no border around the component while
        // files are dragged over it.
        new DropTarget(component, new DropTargetAdapter() {
            @Override
            public void drop(DropTargetDropEvent event) {
                try {
                    event.acceptDrop(DnDConstants.ACTION_COPY);
                    List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
                    listener.filesDropped(files.toArray(new File[0]));
                    event.dropComplete(true);
                } catch (Exception e) {
                    event.rejectDrop();
                }
            }
        });
    }
}
