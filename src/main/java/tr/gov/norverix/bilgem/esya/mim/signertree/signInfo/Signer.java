/*
 * Wraps one signature from one of three sources (a CMS signer, an XMLSignature or a generic
 * Signature) and turns it into display strings and a signer certificate. Each getter reads the
 * same facts in a different way for each source. When a value is missing, the version, type and
 * algorithm getters return an empty string, and the time and certificate getters return null.
 * Several getters print a caught library exception and return the default instead of passing the
 * exception on.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo;

import com.objsys.asn1j.runtime.Asn1Exception;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tr.gov.norverix.bilgem.esya.mim.signertree.EDateUtil;
import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SigningTimeAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSignatureImpl;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.EST;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.KeyInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.KeyInfoElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.X509Data;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509Certificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509DataElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignatureTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.provider.SignatureImpl;

public class Signer
{
    private static final String marker = "".intern();
    /**
     * Each constructor sets just one of these three fields and leaves the others null; the getters
     * test them in the order cmsSigner, xmlSignature, signature and use the first that is set.
     */
    XMLSignature xmlSignature;
    tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer cmsSigner;
    Signature signature;

	public Signer(Signature signature) {
		this.signature = signature;
	}
	
	public Signature getSignature() {
		return signature;
	}

	public XMLSignature getXmlSignature() {
		return xmlSignature;
	}

	public Signer(XMLSignature sig)
    {
        xmlSignature=sig;
    }
    public Signer(tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer signer)
    {
        cmsSigner=signer;
    }

    public tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer getCmsSigner() {
        return cmsSigner;
    }

    /**
     * Only the CMS path has a version: it appends the SignerInfo version to an empty string, so
     * XML and generic signatures yield an empty string.
     */
    public String getSignatureVersion(){
        String signatureVersionStr="";
        if (cmsSigner != null)
        {
            ESignerInfo signerInfo = cmsSigner.getSignerInfo();
            signatureVersionStr+=signerInfo.getVersion();
        }
        return signatureVersionStr;
    }

    public String getSignatureTypeStr(){
        String signatureTypeStr="";
        if (cmsSigner != null)
        {
            ESignatureType eSignatureType = cmsSigner.getType();
            // ESignType turns the CMS signature type enum into its display text.
            signatureTypeStr = new ESignType(eSignatureType).toString();
        }
        else if(xmlSignature!=null){
            // XML and generic signatures report the enum constant name unchanged.
            signatureTypeStr=xmlSignature.getSignatureType().name();
        }
        else if(signature!=null){
            signatureTypeStr=signature.getSignatureType().name();
        }
        return signatureTypeStr;
    }

   /**
    * Returns the CMS or generic signer's certificate directly. For XML signatures it searches
    * KeyInfo instead, and returns null when no source is set or no certificate is found.
    */
   public ECertificate getSignerCertificate()
    {
        try
        {
            if (cmsSigner != null)
            {
                return cmsSigner.getSignerCertificate();
            }
            else if (xmlSignature != null)
            {
                // Every KeyInfo element and every child of each X509Data is visited; nothing stops
                // the loops early.
                KeyInfo keyInfo = xmlSignature.getKeyInfo();
                ECertificate sertifika = null;
                try
                {
                    int size = keyInfo.getElementCount();
                    for (int i = 0; i < size; i++)
                    {
                        KeyInfoElement element = keyInfo.get(i);
                        if (element instanceof X509Data)
                        {
                            X509Data datas = (X509Data) element;

                            int childSize = datas.getElementCount();
                            for (int j = 0; j < childSize; j++)
                            {
                                X509DataElement data = datas.get(j);
                                if (data instanceof X509Certificate)
                                {
                                    // Overwritten on each match, so when KeyInfo holds several
                                    // X509Certificate entries the last one in element order is
                                    // returned.
                                    sertifika = ((X509Certificate)data).getCertificate();
                                }
                            }
                        }
                    }
                } catch (XMLSignatureException e)
                {
                    // A failure while reading KeyInfo is printed, and the certificate found so far
                    // is still returned, which may be null.
                    e.printStackTrace();
                }
                return sertifika;
            }
            else if(signature!=null){
                return signature.getSignerCertificate();
            }

        } catch (XMLSignatureException e)
        {
            throw e;
        }

        return null;
    }

    /**
     * Returns the signature algorithm name, or an empty string when no source is set or the CMS
     * lookup fails.
     */
    public String getSignatureAlgorithmStr(){
        String signatureAlgorithm="";
        if (cmsSigner != null)
        {
            try
            {
                // The SignerInfo algorithm identifier is mapped through
                // SignatureAlg.fromAlgorithmIdentifier, and getObject1 of the result supplies the
                // algorithm.
                SignatureAlg alg = SignatureAlg.fromAlgorithmIdentifier(cmsSigner.getSignerInfo()
                        .getSignatureAlgorithm()).getObject1();
                signatureAlgorithm=alg.getName();
            } catch (CryptoException e)
            {
                // A CryptoException is printed, and the empty string is kept as the result.
                e.printStackTrace(); 

            }
        }
        else if(xmlSignature != null){
            // XML signatures read the algorithm from the SignatureMethod in SignedInfo.
            signatureAlgorithm=xmlSignature.getSignedInfo().getSignatureMethod().getAlgorithm().getName();
        }else if(signature!=null){
            signatureAlgorithm=signature.getSignatureAlg().getName();
        }


        return signatureAlgorithm;
    }

    /**
     * Returns the signing time formatted by EDateUtil.date2String, or null when the source has no
     * signing time or it cannot be read.
     */
    public String getSigningTimeStr() {
        String result=null;
        if (cmsSigner != null)
            {


    		// Handle attribute
	        List<EAttribute> timeAttrs = cmsSigner.getAttribute(SigningTimeAttr.OID);
	        // Only the first SigningTimeAttr attribute is used; an empty list, or an ESYAException
	        // while decoding it, leaves the result null.
	        if(timeAttrs.size() >0) {
	            try {
	            EAttribute attr = timeAttrs.get(0);
	            Calendar signingTime = SigningTimeAttr.toTime(attr);
            	result = EDateUtil.date2String(signingTime.getTime());

	            }catch(ESYAException e){
	                e.printStackTrace();

	            }
	        }
            }
        else if (xmlSignature != null)
        {
                try {
                    Calendar calTime = xmlSignature.getSigningTime();
                    // An XML signature without a signing time returns null rather than failing.
                    if (calTime != null) {
					result = EDateUtil.date2String(calTime.getTime());
				}
                } catch (XMLSignatureException e) {
                    e.printStackTrace();
                }
        }
        else if(signature!=null)
        {
            Calendar ctime = signature.getSigningTime();
            if (ctime != null) {
                result = EDateUtil.date2String(ctime.getTime());
            }
        }
        return result;
    }

    /**
     * Returns the signature timestamp's time formatted as text, or null when there is no readable
     * timestamp.
     */
    public String getTSSigningTimeStr() {
        String tstSigningTimeStr=null;
        Calendar cal = null;
        Date tstSigningTime = null;
        if (cmsSigner != null) {

            // Among CMS signers, only those that are EST instances expose a timestamp time here;
            // any other CMS signer returns null.
            if (cmsSigner instanceof EST) {
                EST est = (EST) cmsSigner;
                try {
                    tstSigningTime = est.getTime().getTime();
                    tstSigningTimeStr = EDateUtil.date2String(tstSigningTime);
                } catch (ESYAException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(xmlSignature != null) {

            QualifyingProperties qualifyingProperties = xmlSignature.getQualifyingProperties();
            if(qualifyingProperties!=null){
                UnsignedSignatureProperties usp = qualifyingProperties.getUnsignedSignatureProperties();
                if(usp!=null){
                    int signatureTimeStampCount  = usp.getSignatureTimeStampCount();
                    // Walks every signature timestamp and each of its encapsulated timestamps, and
                    // returns the first one whose time can be read. A timestamp that throws is
                    // printed, and the scan moves on to the next one.
                    for(int i=0;i<signatureTimeStampCount ;i++) {
                        SignatureTimeStamp timeStamp = usp.getSignatureTimeStamp(i);
                        int encapsulatedTimeStampCount = timeStamp.getEncapsulatedTimeStampCount();
                        for (int j = 0; j < encapsulatedTimeStampCount; j++) {
                            EncapsulatedTimeStamp ts = timeStamp.getEncapsulatedTimeStamp(j);
                            try {
                                Calendar tstSigningTimeCal = ts.getTime();
                                return EDateUtil.date2String(tstSigningTimeCal.getTime());
                            } catch (XMLSignatureException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }
        else if(signature!=null){
            try {
                // Only the first SIGNATURE_TIMESTAMP entry is read. A null or empty list, or a
                // null TSTInfo, leaves cal null, so the method returns null.
                List<TimestampInfo> timeStamps = signature.getTimestampInfo(TimestampType.SIGNATURE_TIMESTAMP);
                if(timeStamps!=null && timeStamps.size() >0) {
                    ETSTInfo ti = timeStamps.get(0).getTSTInfo();
                    if(ti!=null)
                        cal = ti.getTime();
                }
            if(cal==null){
                    return null;
            }
                tstSigningTimeStr = EDateUtil.date2String(cal.getTime());
            } catch (Asn1Exception e) {
                // Both catch blocks print the error and return null, so a decoding failure looks
                // the same to callers as having no timestamp.
                e.printStackTrace();
                return null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        return tstSigningTimeStr;
    }

    /**
     * Returns the digest algorithm name, or an empty string when it cannot be determined.
     */
    public String getDigestAlgorithmStr() {
        String digestAlgorithm="";
        if (cmsSigner != null) {
            try {
                EAlgorithmIdentifier aidDigestAlg = cmsSigner.getSignerInfo().getDigestAlgorithm();
                // A missing identifier and one DigestAlg does not recognise both yield an empty
                // string. Any exception in this block is printed, and the empty string is kept.
                if (aidDigestAlg == null)
                {
                    digestAlgorithm= "";
                }
                else
                {
                    DigestAlg digestAlg = DigestAlg.fromAlgorithmIdentifier(aidDigestAlg);
                    if (digestAlg == null)
                    {
                        return "";
                    }
                    digestAlgorithm=digestAlg.getName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(xmlSignature != null){
            // For XML signatures the digest algorithm is read from the SignatureMethod in
            // SignedInfo.
            digestAlgorithm=xmlSignature.getSignedInfo().getSignatureMethod().getDigestAlg().getName();
        }

        else if(signature!=null){
            // Generic signatures are examined by implementation class: CMSSignatureImpl and
            // SignatureImpl are handled below, and any other class returns the empty string.
            if(signature instanceof CMSSignatureImpl) {
                // Reads the digest of signer index 0 of the underlying signed data, so a container
                // with several signers reports only its first signer's digest.
                EAlgorithmIdentifier aidDigestAlg = ((BaseSignedData) ((CMSSignatureImpl) signature).getUnderlyingObject()).getSignedData().getSignerInfo(0).getDigestAlgorithm();
                if (aidDigestAlg != null) {
                    DigestAlg digestAlg = DigestAlg.fromAlgorithmIdentifier(aidDigestAlg);
                    if (digestAlg == null) {
                        digestAlgorithm = "";
                    } else
                        digestAlgorithm = digestAlg.getName();
                }

            }
            else if(signature instanceof SignatureImpl) {
                // An XML-backed generic signature takes its digest from the SignatureMethod of its
                // internal signature.
                digestAlgorithm = ((SignatureImpl) signature).getInternalSignature().getSignedInfo().getSignatureMethod().getDigestAlg().getName();
            }
        }
        return digestAlgorithm;
    }


}
