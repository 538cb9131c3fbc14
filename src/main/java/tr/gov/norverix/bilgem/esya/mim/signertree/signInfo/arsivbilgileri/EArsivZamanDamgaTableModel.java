/*
 * Lists a signer's time-stamps as rows of kind, authority subject and time. The rows come from
 * each TimestampType of the signer's Signature. Each row keeps the time-stamp authority's signer,
 * wrapped as a SignerAndValidationResult, and getRecordAt exposes it for each row. The three
 * columns are read from that record.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.EDateUtil;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.Signer;
import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.SignerAndValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSignatureImpl;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.provider.SignatureImpl;

// the signature and archive time-stamps of a signer
public class EArsivZamanDamgaTableModel extends AbstractTableModel {

    private final List<SignerCertificateInfo> records = new ArrayList<SignerCertificateInfo>();

    public void initFromSignerAndValidationResult(SignerAndValidationResult signerResult) {
        Signer signer = signerResult.getSigner();
        // Prefers the CMS signer, then the XML signature, and falls back to the signer's own
        // Signature.
        Signature signature = signer.getCmsSigner() != null ? new CMSSignatureImpl(signer.getCmsSigner())
                : signer.getXmlSignature() != null ? new SignatureImpl(signer.getXmlSignature()) : signer.getSignature();
        try {
            // Types are read in enum order, so rows are grouped by type.
            for (TimestampType type : TimestampType.values()) {
                for (TimestampInfo timestamp : signature.getTimestampInfo(type)) {
                    // The authority is taken as the first signer in the time-stamp's signed data.
                    tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer tsaSigner = timestamp.getSignedData().getSignerList().get(0);
                    // The kind label is the bundle text for the type's name, or the name itself.
                    records.add(new SignerCertificateInfo(Bundle.getString(type.name()), new SignerAndValidationResult(new Signer(tsaSigner)),
                            tsaSigner.getSignerCertificate(), timestamp.getTSTInfo().getTime().getTime()));
                }
            }
        } catch (Exception e) {
            // A failure stops the loop. Rows added before it stay, and the table is still
            // refreshed.
            e.printStackTrace();
        }
        fireTableDataChanged();
    }

    public SignerCertificateInfo getRecordAt(int row) {
        return records.get(row);
    }

    @Override
    public int getRowCount() {
        return records.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        // Column names are looked up by index: 0 kind, 1 authority, 2 time.
        return Bundle.getString(new String[]{"tur", "zamanDamgasiSunucusu", "zaman"}[column]);
    }

    @Override
    public Object getValueAt(int row, int column) {
        SignerCertificateInfo record = records.get(row);
        // Column 1 is the authority certificate's subject; column 2 is the time formatted by
        // EDateUtil.
        return column == 0 ? record.getLabel() : column == 1 ? record.getCertificate().getSubject().stringValue()
                : EDateUtil.date2String(record.getSigningTime());
    }
}
