/*
 * Holds one process-wide listener and passes each file given to setCurrentFile straight to it; a
 * file passed before setListener is called, or while the listener is null, is dropped.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signing;

import java.io.File;
import java.util.function.Consumer;

public class EFileExplorerManager {

    private static final EFileExplorerManager instance = new EFileExplorerManager();
    private Consumer<File> listener;

    private EFileExplorerManager() {
    }

    public static EFileExplorerManager getInstance() {
        return instance;
    }

    public void setListener(Consumer<File> listener) {
        this.listener = listener;
    }

    // the file to show, handed on to the main window
    public void setCurrentFile(File file) {
        if (listener != null) {
            listener.accept(file);
        }
    }
}
