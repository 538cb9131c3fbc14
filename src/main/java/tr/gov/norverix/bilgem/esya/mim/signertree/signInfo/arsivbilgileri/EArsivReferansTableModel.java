/*
 * Fills a two-column table, kind and reference text, from a signature's certificate validation
 * references. CMS signers and XML signatures are wrapped in their Signature implementations, so
 * all input goes through initFromSignature.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSignatureImpl;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.provider.SignatureImpl;

// the signer's complete certificate and revocation references
public class EArsivReferansTableModel extends AbstractTableModel {

    public static int guard;
    public static int flowFlag;
    private final List<CertValidationReference> references = new ArrayList<CertValidationReference>();

    public void initFromSigner(Signer signer) {
        initFromSignature(new CMSSignatureImpl(signer));
    }

    public void initFromXMLSigner(XMLSignature signature) {
        initFromSignature(new SignatureImpl(signature));
    }

    public void initFromSignature(Signature signature) {
        try {
            // Appends to any rows already loaded; nothing here clears the list.
            references.addAll(signature.getCertValidationReferences());
        } catch (Exception e) {
            // On failure the trace is printed and the rows already held stay.
            e.printStackTrace();
        }
        // Fired on success or failure so the views refresh.
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return references.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        // Column 0 is the kind, column 1 the reference text.
        return Bundle.getString(column == 0 ? "tur" : "referans");
    }

    @Override
    public Object getValueAt(int row, int column) {
        CertValidationReference reference = references.get(row);
        // Maps the library's reference type to RecordType by constant name. A name other than
        // CERTIFICATE, CRL or OCSP makes valueOf throw IllegalArgumentException.
        return column == 0 ? RecordType.valueOf(reference.getType().name()) : reference.toString();
    }
}
