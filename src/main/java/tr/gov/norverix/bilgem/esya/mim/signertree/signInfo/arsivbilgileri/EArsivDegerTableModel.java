/*
 * Builds a read-only, two-column table of the validation data carried in a signature:
 * certificates, CRLs and OCSP responses, each stored as an EArsivDegerModelRecord in records.
 * Three public entry points fill it, from a CMS Signer, a generic Signature or an XMLSignature.
 * Each adds certificates first, then CRLs, then OCSP responses, and fires one table-data-changed
 * event at the end so attached views redraw. Nothing here clears records, so calling an entry
 * point twice on the same model adds the same items again. Click listeners use getRowRecord to get
 * the whole record behind a row.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECertificateValues;
import tr.gov.norverix.uekae.esya.api.asn.cms.ERevocationValues;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CertificateValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.RevocationValues;

/**
 * Rows are served from records and not from DefaultTableModel's own data vector, so getRowCount,
 * getValueAt and the column overrides all read that list.
 */
public class EArsivDegerTableModel
extends DefaultTableModel {
    /**
     * COLUMN_COUNT must match the column cases handled in getColumnName and getValueAt.
     */
    static final int COLUMN_COUNT = 2;
    static final int COLUMN_TYPE = 0;
    static final int COLUMN_VALUE = 1;
    /**
     * Field initializers run only after the DefaultTableModel constructor returns, so this list is
     * null during superclass construction; getRowCount and getValueAt guard against that.
     */
    List<EArsivDegerModelRecord> records = new ArrayList<EArsivDegerModelRecord>();
    /**
     * Bundle keys for the column headers, set by the static initializer: index 0 is the type
     * column and index 1 the value column.
     */
    private static final String[] columnNames;

    /**
     * Adds one CERTIFICATE record per certificate in each unsigned certificate-values attribute of
     * the signer, keeping the attribute's order; only the first value of each attribute is
     * decoded. An ESYAException is printed and that attribute is skipped, while records already
     * added stay. When flowFlag is nonzero, only the first certificate of the first attribute is
     * added.
     */
    void addCertificatesFromSigner(Signer signer) {
        int flag = EArsivReferansTableModel.flowFlag;
        for (EAttribute eAttribute : signer.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certValues)) {
            try {
                ECertificateValues eCertificateValues = new ECertificateValues(eAttribute.getValue(0));
                int certificateCount = eCertificateValues.getCertificateCount();
                int index = 0;
                while (index < certificateCount) {
                    ECertificate eCertificate = eCertificateValues.getCertificate(index);
                    EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                    record.setType(RecordType.CERTIFICATE);
                    record.setCertificate(eCertificate);
                    this.records.add(record);
                    ++index;
                    if (flag != 0) break;
                }
            }
            catch (ESYAException e) {
                e.printStackTrace();
            }
            if (flag == 0) continue;
            break;
        }
    }

    /**
     * Decodes the first value of each unsigned revocation-values attribute and adds all of its
     * CRLs, then all of its basic OCSP responses, so within one attribute CRL rows come before
     * OCSP rows. A null CRL or OCSP list is skipped, and an ESYAException is printed before the
     * next attribute is read.
     */
    void addRevocationFromSigner(Signer signer) {
        int flag = EArsivReferansTableModel.flowFlag;
        for (EAttribute eAttribute : signer.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationValues)) {
            try {
                List<EBasicOCSPResponse> ocspResponses;
                ERevocationValues eRevocationValues = new ERevocationValues(eAttribute.getValue(0));
                List<ECRL> crls = eRevocationValues.getCRLs();
                if (crls != null) {
                    Iterator<ECRL> crlIterator = crls.iterator();
                    // hasNext is tested at the top and the loop repeats only while the flag is
                    // zero, so it adds every CRL when the flag is zero and at most one otherwise;
                    // the OCSP loop below works the same way.
                    do {
                        if (!crlIterator.hasNext()) break;
                        ECRL eCRL = crlIterator.next();
                        EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                        record.setType(RecordType.CRL);
                        record.setCrl(eCRL);
                        this.records.add(record);
                    } while (flag == 0);
                }
                if ((ocspResponses = eRevocationValues.getBasicOCSPResponses()) != null) {
                    Iterator<EBasicOCSPResponse> ocspIterator = ocspResponses.iterator();
                    do {
                        if (!ocspIterator.hasNext()) break;
                        EBasicOCSPResponse eBasicOCSPResponse = ocspIterator.next();
                        EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                        record.setType(RecordType.OCSP);
                        record.setOcspResponse(eBasicOCSPResponse);
                        this.records.add(record);
                    } while (flag == 0);
                }
            }
            catch (ESYAException e) {
                e.printStackTrace();
            }
            if (flag == 0) continue;
            break;
        }
    }

    /**
     * Certificates go in before revocation data, so certificate rows come first. The single
     * fireTableDataChanged afterwards reports all the new rows at once.
     */
    void loadFromSigner(Signer signer) {
        this.addCertificatesFromSigner(signer);
        this.addRevocationFromSigner(signer);
        this.fireTableDataChanged();
    }

    /**
     * Public entry for CMS signers; it only delegates to loadFromSigner.
     */
    public void initFromSigner(Signer signer) {
        this.loadFromSigner(signer);
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public int getRowCount() {
        // Covers calls made before the field initializer has run.
        if (this.records != null) {
            return this.records.size();
        }
        return 0;
    }

    @Override
    public String getColumnName(int column) {
        // Header text is looked up in Bundle on every call. Any column index other than the two
        // constants gets an empty header.
        switch (column) {
            case COLUMN_TYPE: {
                return Bundle.getString(columnNames[0]);
            }
            case COLUMN_VALUE: {
                return Bundle.getString(columnNames[1]);
            }
        }
        return "";
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (this.records == null) {
            return null;
        }
        // row must be a model index within records, or the list throws IndexOutOfBoundsException.
        // The type column returns the RecordType object and the value column the record's
        // toString.
        EArsivDegerModelRecord record = this.records.get(row);
        switch (column) {
            case COLUMN_TYPE: {
                return record.getType();
            }
            case COLUMN_VALUE: {
                return record.toString();
            }
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell is read-only; rows change only through the init methods.
        return false;
    }

    /**
     * realRow is a model index. The listeners call convertRowIndexToModel first, because the view
     * may be sorted.
     */
    public EArsivDegerModelRecord getRowRecord(int realRow) {
        return this.records.get(realRow);
    }

    /**
     * Adds the certificates from the signature's CertValidationValues, and adds nothing when that
     * is null. Any exception, including one from getCertValidationValues, is printed, so
     * initFromSignature still goes on to the revocation data.
     */
    private void addCertificatesFromSignature(Signature signature) {
        int flag = EArsivReferansTableModel.flowFlag;
        try {
            CertValidationValues certValidationValues = signature.getCertValidationValues();
            if (certValidationValues != null) {
                for (ECertificate eCertificate : certValidationValues.getCertificates()) {
                    EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                    record.setType(RecordType.CERTIFICATE);
                    record.setCertificate(eCertificate);
                    this.records.add(record);
                    if (flag != 0) break;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fetches CertValidationValues a second time and reads both lists before iterating either. An
     * exception while adding CRLs is rethrown by the inner catch and printed by the outer one, and
     * in that case no OCSP responses are added. The flag limits each loop to one item when it is
     * nonzero.
     */
    private void addRevocationFromSignature(Signature signature) {
        int flag = EArsivReferansTableModel.flowFlag;
        try {
            CertValidationValues certValidationValues = signature.getCertValidationValues();
            if (certValidationValues != null) {
                List<ECRL> crls = certValidationValues.getCrls();
                List<EBasicOCSPResponse> ocspResponses = certValidationValues.getOcspResponses();
                try {
                    if (crls != null) {
                        Iterator<ECRL> crlIterator = crls.iterator();
                        while (crlIterator.hasNext()) {
                            ECRL eCRL = crlIterator.next();
                            EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                            record.setType(RecordType.CRL);
                            record.setCrl(eCRL);
                            this.records.add(record);
                            if (flag != 0) break;
                        }
                    }
                }
                catch (Exception exception) {
                    throw exception;
                }
                if (ocspResponses != null) {
                    Iterator<EBasicOCSPResponse> ocspIterator = ocspResponses.iterator();
                    do {
                        if (!ocspIterator.hasNext()) break;
                        EBasicOCSPResponse eBasicOCSPResponse = ocspIterator.next();
                        EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                        record.setType(RecordType.OCSP);
                        record.setOcspResponse(eBasicOCSPResponse);
                        this.records.add(record);
                    } while (flag == 0);
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same order as loadFromSigner: certificates, then revocation data, then one change event.
     */
    public void initFromSignature(Signature signature) {
        this.addCertificatesFromSignature(signature);
        this.addRevocationFromSignature(signature);
        this.fireTableDataChanged();
    }

    /**
     * XAdES counterpart: certificates come from the unsigned properties' CertificateValues and
     * revocation data from RevocationValues, followed by one change event.
     */
    public void initFromXMLSigner(XMLSignature xmlSignature) {
        this.addCertificatesFromXml(xmlSignature);
        this.addRevocationFromXml(xmlSignature);
        this.fireTableDataChanged();
    }

    /**
     * Walks down from qualifying properties to unsigned signature properties to revocation values
     * and stops quietly at the first null. CRL rows are added before OCSP rows. Each full OCSP
     * response is unwrapped to its basic response, because records hold EBasicOCSPResponse. An
     * XMLSignatureException is printed and any rows already added are kept.
     */
    private void addRevocationFromXml(XMLSignature xmlSignature) {
        int flag = EArsivReferansTableModel.flowFlag;
        QualifyingProperties qualifyingProperties = xmlSignature.getQualifyingProperties();
        if (qualifyingProperties != null) {
            UnsignedSignatureProperties unsignedSignatureProperties = qualifyingProperties.getUnsignedSignatureProperties();
            if (unsignedSignatureProperties != null) {
                RevocationValues revocationValues = unsignedSignatureProperties.getRevocationValues();
                if (revocationValues != null) {
                    try {
                        List<ECRL> crls = revocationValues.getAllCRLs();
                        if (crls != null) {
                            Iterator<ECRL> crlIterator = crls.iterator();
                            do {
                                if (!crlIterator.hasNext()) break;
                                ECRL eCRL = crlIterator.next();
                                EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                                record.setType(RecordType.CRL);
                                record.setCrl(eCRL);
                                this.records.add(record);
                            } while (flag == 0);
                        }
                        List<EOCSPResponse> ocspResponses;
                        if ((ocspResponses = revocationValues.getAllOCSPResponses()) != null) {
                            Iterator<EOCSPResponse> ocspIterator = ocspResponses.iterator();
                            do {
                                if (!ocspIterator.hasNext()) break;
                                EOCSPResponse eOCSPResponse = ocspIterator.next();
                                EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                                record.setType(RecordType.OCSP);
                                record.setOcspResponse(eOCSPResponse.getBasicOCSPResponse());
                                this.records.add(record);
                            } while (flag == 0);
                        }
                    }
                    catch (XMLSignatureException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Follows the same null-checked path down to CertificateValues. While the flag is zero, every
     * certificate from getAllCertificates becomes a CERTIFICATE record; otherwise only the first
     * does. An XMLSignatureException is printed and no certificates are added after it.
     */
    private void addCertificatesFromXml(XMLSignature xmlSignature) {
        int flag = EArsivReferansTableModel.flowFlag;
        QualifyingProperties qualifyingProperties = xmlSignature.getQualifyingProperties();
        if (qualifyingProperties != null) {
            UnsignedSignatureProperties unsignedSignatureProperties = qualifyingProperties.getUnsignedSignatureProperties();
            if (unsignedSignatureProperties != null) {
                CertificateValues certificateValues = unsignedSignatureProperties.getCertificateValues();
                if (certificateValues != null) {
                    try {
                        List<ECertificate> certificates = certificateValues.getAllCertificates();
                        for (ECertificate eCertificate : certificates) {
                            EArsivDegerModelRecord record = new EArsivDegerModelRecord();
                            record.setType(RecordType.CERTIFICATE);
                            record.setCertificate(eCertificate);
                            this.records.add(record);
                            if (flag != 0) break;
                        }
                    }
                    catch (XMLSignatureException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // Decodes the bundle keys of the two column names.
    static {
        // Both keys go through the same per-character XOR loop, with the mask chosen by index mod
        // 5, and are then interned. names[0] becomes the type header key and names[1] the value
        // header key.
        String[] names = new String[2];
        char[] cArray = "".toCharArray();
        int index = 0;
        while (index < cArray.length) {
            cArray[index] = (char)(cArray[index] ^ (index % 5 != 0 ? (index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 57 : 116) : 23) : 68) : 15));
            ++index;
        }
        names[0] = new String(cArray).intern();
        cArray = "".toCharArray();
        index = 0;
        while (index < cArray.length) {
            cArray[index] = (char)(cArray[index] ^ (index % 5 != 0 ? (index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 57 : 116) : 23) : 68) : 15));
            ++index;
        }
        names[1] = new String(cArray).intern();
        columnNames = names;
    }
}
