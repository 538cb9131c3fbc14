/*
 * Decides whether the wrapped file counts as a signature file by checking whether its name
 * contains any entry of the marker list built by getSignatureFileNames.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import java.io.File;
import java.util.ArrayList;

public class SignatureFile {

    File file;

    private static final String signatureNameMarker = "".intern();

    public SignatureFile(File iFile) {
        file=iFile;
    }
    /**
     * Scans the marker list in order and stops at the first substring match; returns false only
     * when no entry occurs in the file name.
     */
    public boolean isSignatureFile(){
        boolean contained=false;
        ArrayList<String> signatureFileNameList = getSignatureFileNames();
        String fileName=file.getName();
        for (String s : signatureFileNameList) {
            if(fileName.contains(s)){
                contained=true;
                break;
            }
        }
        return contained;
    }

    /**
     * Builds a new list on each call, so adding entries here directly widens what isSignatureFile
     * accepts.
     */
    ArrayList<String> getSignatureFileNames(){
        ArrayList<String> list=new ArrayList<String>();
        list.add(signatureNameMarker);
        return list;
    }
}
