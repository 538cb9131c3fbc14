/*
 * Starts the desktop application. main runs the init operations, installs Nimbus, sets up log4j,
 * and then passes the arguments to the event thread, where the main window is built and shown. The
 * first argument is a file to open, and a second argument, when present, replaces app_version.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;

public class MainFrameController 
{
    private static final String LOG_PATTERN = decode("");
    private static final String DEFAULT_LOG_CONFIG = decode("");
    private static Logger log = Logger.getLogger(MainFrameController.class);
    public static String app_version = decode("");
    
    private MainFrameController()
    {
        
    }

	// Decodes an XOR-masked string constant
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 122;
				break;
			case 2:
				key = 22;
				break;
			case 3:
				key = 92;
				break;
			default:
				key = 108;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static void main(final String[] args) {
		EMIMInitOperator.doInitOperations();
		// Nimbus tema yükleme
		setNimbusLookAndFeel();
		// Logger özelliklerinin yüklenmesi
		configureLogging(args);
		// The window is created on the Swing event thread, after the look and feel and logging are
		// in place.
		SwingUtilities.invokeLater(new MainFrameStarter(args));
	}

	static void showMainWindow(final String[] args) {
		MainScreenFrame imzaAgaciAna = new MainScreenFrame();

		imzaAgaciAna.pack();

		// The base size is half the screen width plus 200 by the screen height minus 100, for
		// example 1160 by 980 on a 1920 by 1080 screen; after that the frame is asked to maximize.
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();

		// Frame boyutlarının ekrana uygun hale getirilmesi
		imzaAgaciAna.setSize((int) size.getWidth() / 2 + 200, (int) size.getHeight() - 100);
		// Frame boyutlarının ekrana uygun hale getirilmesi
		imzaAgaciAna.setExtendedState(imzaAgaciAna.getExtendedState() | Frame.MAXIMIZED_BOTH);
		imzaAgaciAna.setVisible(true);

		imzaAgaciAna.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Only the first argument is treated as a file path, and the frame opens it after it has
		// been shown.
		if (args != null) {
			if (args.length > 0) {
				String arg = args[0];
				imzaAgaciAna.fileSelected(new File(arg));
			}
		}
	}


	private static void configureLogging(String[] args) {
		ConsoleAppender console = new ConsoleAppender(new PatternLayout(LOG_PATTERN));
		// A console appender is installed before the property file is read, so log output has
		// somewhere to go even if loading that file fails.
		BasicConfigurator.configure(console);
		try {
			PropertyConfigurator.configureAndWatch(DEFAULT_LOG_CONFIG);
		} catch (Exception e) {
			// en kotu ihtimalle karsi default konfigurasyon yuklensin
			BasicConfigurator.configure(console);
			log.error(e, e);
		}
		if (args.length >= 2) {
			app_version = args[1];
		}

	}


	private static void setNimbusLookAndFeel() {
		try {
			UIManager.setLookAndFeel(new NimbusLookAndFeel());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
