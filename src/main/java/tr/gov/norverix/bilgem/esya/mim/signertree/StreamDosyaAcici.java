/*
 * Copies one InputStream into a named file in the user's temp folder and either returns that file
 * or asks the desktop to open it. createFile and openAsFile both close the wrapped stream when
 * they finish, so the data is consumed by whichever of them runs first.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamDosyaAcici 
{	
	InputStream input;
	private static final String OPEN_WITH_COMMAND = decode("");
	private static final String NULL_INPUT_MESSAGE = decode("");
        
        public StreamDosyaAcici(InputStream stream)
        {
            this.input = stream;
        }

	// Decodes an XOR-masked string constant
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 14;
				break;
			case 1:
				key = 1;
				break;
			case 2:
				key = 68;
				break;
			case 3:
				key = 6;
				break;
			default:
				key = 82;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Dosya adinin klasor bilesenleri icermeyen yalin bir ad oldugunu dogrular
	 */
	private static String checkFileName(String fileName) {
		// String.valueOf turns null into a name that can never equal the null argument, so null is
		// rejected; "a/b.txt" reduces to "b.txt", differs from the input, and is rejected as well.
		String name = new File(String.valueOf(fileName)).getName();
		if (!name.equals(fileName) || name.length() == 0 || name.equals(".") || name.equals("..")) {
			throw new IllegalArgumentException("Invalid file name: " + fileName);
		}
		return name;
	}

	void copyStream(InputStream in, OutputStream out) throws Exception {		
		try {
			if (in == null) {
                            throw new Exception(NULL_INPUT_MESSAGE);
                        }
			byte[] buf = new byte[4096];
			int len;
			// Bytes move in 4096-byte chunks until read reports the end of the stream.
			while ((len = in.read(buf, 0, buf.length)) > 0) {
                            out.write(buf, 0, len);
                        }
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Temp klasor altina belirlenen isimle bir dosya olustur
	 */
	public File createFile(String fileName) throws Exception {
		try {
			String tempDir = EUserSettings.getInstance().getMIMTempFolder();			
			// The folder setting and the name are joined with no separator, so the file lands
			// inside the folder only when that setting already ends with one.
			File output = new File(tempDir + "" + checkFileName(fileName));
			if (output.exists()) {
                            output.delete();
                        }
			try (InputStream in = input; FileOutputStream fo = new FileOutputStream(output)) {
				copyStream(in, fo);
			}
			return output;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	public void openAsFile(String fileName) {
		String tempDir = EUserSettings.getInstance().getMIMTempFolder();
		// Name validation runs outside the try, so an invalid name throws to the caller instead of
		// reaching the fallback.
		String path = tempDir + "" + checkFileName(fileName);
		try {
			File output = new File(path);
			if (output.exists()) {
                            output.delete();
                        }
			try (InputStream in = input; FileOutputStream fo = new FileOutputStream(output)) {
				copyStream(in, fo);
			}

			Desktop d = Desktop.getDesktop();
			d.open(output);
		} catch (Exception e) {
			try {
				// If writing or opening fails, the fallback command is run with the path appended,
				// and both errors are printed.
				Runtime.getRuntime().exec(OPEN_WITH_COMMAND + path);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

}
