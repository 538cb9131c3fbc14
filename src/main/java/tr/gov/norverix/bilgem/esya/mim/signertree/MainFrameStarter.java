/*
 * Runnable that carries the startup arguments onto the event thread and shows the main window
 * there.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

final class MainFrameStarter implements Runnable 
{
    MainFrameStarter(String[] args) {
        this.args = args;
    }

    public void run() 
    {
        MainFrameController.showMainWindow(args);
    }
    
    private final String[] args;
}
