/*
 * Logs an exception with its stack trace through log4j, then shows it to the user in a SwingX
 * error dialog.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.util.logging.Level;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

public class EExceptionUtil {

    private static final Logger log = Logger.getLogger(EExceptionUtil.class);

    private EExceptionUtil() {
    }

    public static void showException(Exception exception) {
        log.error(exception, exception);
        // String.valueOf prints a null message as "null". Passing the exception itself lets the
        // dialog offer its details.
        JXErrorPane.showDialog(null, new ErrorInfo(Bundle.getString("hata"), String.valueOf(exception.getMessage()), null, null,
                exception, Level.SEVERE, null));
    }
}
