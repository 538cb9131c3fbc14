/*
 * Holds one piece of signature data (content type, description, label and raw bytes) together with
 * a hex string of those bytes that is built once and cached.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import tr.gov.norverix.bilgem.esya.certviewer.EByteTools;

class SignatureDataEntry {
   ContentType contentType;
   String description;
   byte[] rawBytes;
   private String label;
   /**
    * Cache for getHexValue; null means it has not been built yet.
    */
   private String hexCache;

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   SignatureDataEntry() {
   }

   SignatureDataEntry(ContentType contentType, String description, byte[] rawBytes, String label) {
      this.contentType = contentType;
      this.description = description;
      this.rawBytes = rawBytes;
      this.label = label;
   }

   public ContentType getContentType() {
      return this.contentType;
   }

   public void setContentType(ContentType contentType) {
      this.contentType = contentType;
   }

   public String getDescription() {
      return this.description;
   }

   /**
    * Builds the hex text once and reuses it afterwards. When rawBytes is null, the conversion is
    * skipped and the initial value is cached. setRawBytes clears the cache, but assigning rawBytes
    * directly does not.
    */
   public String getHexValue() {
      if (this.hexCache == null) {
         this.hexCache = "";
         if (this.rawBytes != null) {
            this.hexCache = EByteTools.toHexString(this.rawBytes, "");
         }
      }

      return this.hexCache;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public byte[] getRawBytes() {
      return this.rawBytes;
   }

   public void setRawBytes(byte[] rawBytes) {
      this.rawBytes = rawBytes;
      // With the cache cleared, the next getHexValue call rebuilds it from the new bytes.
      this.hexCache = null;
   }

   /**
    * Returns the same label field as getLabel.
    */
   public String getTitle() {
      return this.label;
   }
}
