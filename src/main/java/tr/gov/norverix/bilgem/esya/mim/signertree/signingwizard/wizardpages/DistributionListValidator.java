/*
 * Validates the correspondence target page. It passes when the without-distribution option is
 * selected, or when the page's distribution panel holds at least one entry. Otherwise it adds a
 * single message and fails.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.util.List;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

class DistributionListValidator implements Validator {

    final EYazismaHedefSecenekWP page;

    DistributionListValidator(EYazismaHedefSecenekWP page) {
        this.page = page;
    }
    private static final String message = unmask("");

    // string constants are stored XOR-masked with a repeating five-value key
    private static String unmask(String masked) {
        // Each character is XORed with one of five masks chosen by its index modulo 5, and the
        // result is interned.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 116;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 115;
                    break;
                default:
                    mask = 41;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public boolean validate(Problems problems, String compName, Object model) {

        // When sending without distribution is selected, the list check is skipped entirely.
        if (page.withoutDistributionButton.isSelected()) {
            return true;
        }

        List list = page.distributionPanel.getDagitimListesi();

        // A null list is treated like an empty one: both add the message and fail.
        if (list != null && !list.isEmpty()) {
            return true;
        }

        problems.add(message);
        return false;
    }
}
