/*
 * Groups a label, a signer with its validation result, a certificate and a signing time. The
 * timestamp table's listener reads getSignerResult from it to open the detail dialog. Values are
 * set only in the constructor, since the class has no setters.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.util.Date;

import tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.SignerAndValidationResult;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

class SignerCertificateInfo {
   String label;
   SignerAndValidationResult signerResult;
   ECertificate certificate;
   Date signingTime;

   public String getLabel() {
      return this.label;
   }

   public SignerAndValidationResult getSignerResult() {
      return this.signerResult;
   }

   public ECertificate getCertificate() {
      return this.certificate;
   }

   public Date getSigningTime() {
      return this.signingTime;
   }

   /**
    * No argument is checked, so any of them may be null.
    */
   SignerCertificateInfo(String label, SignerAndValidationResult signerResult, ECertificate certificate, Date signingTime) {
      this.label = label;
      this.signerResult = signerResult;
      this.certificate = certificate;
      this.signingTime = signingTime;
   }
}
