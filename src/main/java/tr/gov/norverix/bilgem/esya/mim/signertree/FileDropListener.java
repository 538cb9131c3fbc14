/*
 * Handles files dropped onto the panel by making the first dropped file the current file of the
 * shared explorer manager.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.io.File;

import tr.gov.norverix.bilgem.esya.mim.signertree.external.FileDrop;
import tr.gov.norverix.bilgem.esya.mim.signertree.signing.EFileExplorerManager;

class FileDropListener implements FileDrop.Listener 
{
    
    FileDropListener(EFileNotSelectedPanel panel) 
    {
        this.panel = panel;
    }

    public void filesDropped( java.io.File[] files )
    {
            // An empty drop does nothing, and any files after the first are ignored.
            if( files.length > 0 )
            {
                    File selectedFile = files[0];
                    
                    EFileExplorerManager.getInstance().setCurrentFile(selectedFile);
            }
    }

    private EFileNotSelectedPanel panel;
    
}
