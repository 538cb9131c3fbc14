package tr.gov.norverix.bilgem.esya.mim.signertree;

public class EMIMInitOperator {

    private EMIMInitOperator() {
    }

    // before the main window: the user's settings and the temp folder
    public static void doInitOperations() {
        EUserSettings.getInstance().getMIMTempFolder();
    }
}
