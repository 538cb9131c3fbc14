/*
 * Checks the mobile signature page's phone fields in a fixed order and stops at the first failure,
 * adding one message. The code typed into the combo editor must be numeric in the default locale,
 * parse as an int, and lie between 100 and 999. The number field must then be numeric and exactly
 * seven characters long. isNumeric performs the locale parse that both checks share.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

class MobileSignatureValidator implements Validator {

    final EMobileSignatureWP page;

    MobileSignatureValidator(EMobileSignatureWP page) {
        this.page = page;
    }
    /**
     * The bounds are inclusive, so 100 and 999 pass while 99 and 1000 fail.
     */
    static final int maxValue = 999;
    static final int minValue = 100;
    /**
     * The required character count of the number field's text.
     */
    static final int codeLength = 7;
    private static final String[] messages = new String[]{
        /* 0 */unmask(""),
        /* 1 */ unmask(""),
        /* 2 */ unmask(""),
        /* 3 */ unmask("")
    };

    // string constants are stored XOR-masked with a repeating five-value key
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 80;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    // true when the whole string parses as a number in the default locale
    boolean isNumeric(String s) {
        // An empty string fails: parsing at position 0 sets the error index, so the second
        // condition rejects it.
        int i = s.length();
        ParsePosition p = new ParsePosition(0);
        try {
            NumberFormat.getNumberInstance(Locale.getDefault()).parse(s, p);
        } catch (NumberFormatException ex) {
            return false;
        }
        // parsing stopped early or failed
        if (i != p.getIndex() || p.getErrorIndex() != -1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean validate(Problems probs, String compName, Object model) {
        // The typed text is taken from the combo's editor, and the cast assumes the editor holds a
        // String.
        String sgsm = (String) page.gsmCodeCombo.getEditor().getItem();
        if (!isNumeric(sgsm)) {
            probs.add(messages[1]);
            return false;
        }
        int num;
        try {
            // The locale parse can accept text that Integer.parseInt rejects, such as a grouped
            // value like 1,234 in an English locale; such text lands here with the same message.
            num = Integer.parseInt(sgsm);
        } catch (NumberFormatException ex) {
            probs.add(messages[1]);
            return false;
        }
        // Leading zeros pass both parses, so 099 becomes 99 and fails the range check.
        if (num < minValue || num > maxValue) {
            probs.add(messages[2]);
            return false;
        }
        sgsm = page.gsmNumberField.getText();
        if (! isNumeric(sgsm)) {
            probs.add(messages[0]);
            return false;
        }
        // Length is checked only after the numeric check. For example, 555123 fails here with
        // messages[3], while 55512a4 already failed above with messages[0] because parsing stopped
        // at index 5.
        num = sgsm.length();
        if (num != codeLength) {
            probs.add(messages[3]);
            return false;
        }
        return true;
    }
}
