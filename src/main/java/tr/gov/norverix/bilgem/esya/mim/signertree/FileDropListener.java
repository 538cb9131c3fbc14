package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.io.File;

import tr.gov.norverix.bilgem.esya.mim.signertree.external.FileDrop;
import tr.gov.norverix.bilgem.esya.mim.signertree.signing.EFileExplorerManager;

class FileDropListener implements FileDrop.Listener 
{
    
    FileDropListener(EFileNotSelectedPanel jPanel1) 
    {
        this.jPanel1 = jPanel1;
    }

    public void filesDropped( java.io.File[] files )
    {
            if( files.length > 0 )
            {
                    File selectedFile = files[0];
                    
                    EFileExplorerManager.getInstance().setCurrentFile(selectedFile);
            }
    }

    private EFileNotSelectedPanel jPanel1;
    
}
