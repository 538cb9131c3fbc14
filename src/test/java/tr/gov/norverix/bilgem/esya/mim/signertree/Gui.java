package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

// test helpers: work on the event thread, wait for the UI, find components
public final class Gui {

    private Gui() {
    }

    public static <T> T onEdt(Callable<T> work) throws Exception {
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return (T) result[0];
    }

    public interface Work {

        void run() throws Exception;
    }

    public static void run(Work work) throws Exception {
        onEdt(() -> {
            work.run();
            return null;
        });
    }

    // the first answer of the probe that is neither null nor false, asked on the event thread for up to 30 s
    public static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 300; i++) {
            T value = onEdt(probe);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Timed out waiting for the UI");
    }

    // a component of the type in a showing window, once there is one
    public static <T extends Component> T shown(Class<T> type) throws Exception {
        return waitFor(() -> {
            for (Window window : Window.getWindows()) {
                T found = window.isShowing() ? find(window, type, c -> true) : null;
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
    }

    public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (Component child : root instanceof Container ? ((Container) root).getComponents() : new Component[0]) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends Component> T find(Component root, Class<T> type) {
        return find(root, type, c -> true);
    }

    public static AbstractButton button(Component root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    // closes the window of a component, a modal one too
    public static void close(Component component) throws Exception {
        run(() -> (component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component)).dispose());
    }
}
