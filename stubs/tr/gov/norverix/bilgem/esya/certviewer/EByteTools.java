// Stand-in for the certificate viewer library: bytes as hexadecimal text.
package tr.gov.norverix.bilgem.esya.certviewer;

public final class EByteTools {

    private EByteTools() {
    }

    public static String toHexString(byte[] bytes, String separator) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(text.length() > 0 ? separator : "").append(String.format("%02X", b));
        }
        return text.toString();
    }
}
