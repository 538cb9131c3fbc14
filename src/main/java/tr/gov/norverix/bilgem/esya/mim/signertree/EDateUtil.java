/*
 * Turns a date into day.month.year and 24-hour time text, with a new formatter on each call.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EDateUtil {

    private EDateUtil() {
    }

    public static String date2String(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(date);
    }
}
