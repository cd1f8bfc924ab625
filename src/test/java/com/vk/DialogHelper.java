package com.vk;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Answers the modal dialogs that the program's jobs show, as a user would. */
public class DialogHelper {

    /** runs the job; the first modal dialog it shows gets the answer, on the event thread */
    public static void answer(Runnable job, Consumer<JDialog> answer) throws InterruptedException {
        // The watcher thread answers the dialog because the modal dialog blocks the job until it
        // closes. Anything the watcher throws is kept here and rethrown below, or it would be lost
        // with the thread.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread watcher = new Thread(() -> {
            try {
                JDialog dialog = waitFor();
                // The answer runs on the event thread, as Swing requires, and the watcher waits
                // for it to finish.
                SwingUtilities.invokeAndWait(() -> answer.accept(dialog));
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        watcher.start();
        job.run();
        // Bounded to 10 s, like waitFor, so a dialog that never appears fails the test instead of
        // hanging it.
        watcher.join(10000);
        if (failure.get() != null) throw new AssertionError("no dialog answered", failure.get());
    }

    /** runs the job, presses the button of its dialog and returns the dialog's message */
    public static String reply(Runnable job, String button) throws InterruptedException {
        AtomicReference<String> message = new AtomicReference<>();
        answer(job, d -> {
            // The message is read before the button is pressed, while the dialog is still open.
            message.set(String.valueOf(find(d, JOptionPane.class).getMessage()));
            press(d, button);
        });
        return message.get();
    }

    /** presses the button with that text */
    public static void press(Container c, String text) {
        // Only the first button, in depth-first order, whose text matches is clicked.
        for (AbstractButton b : findAll(c, AbstractButton.class, new ArrayList<>()))
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /** the first component of the type inside c */
    public static <T> T find(Container c, Class<T> type) {
        List<T> all = findAll(c, type, new ArrayList<>());
        if (all.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return all.get(0);
    }

    /**
     * Depth first, each parent before its children; adds to found and returns that same list.
     */
    static <T> List<T> findAll(Container c, Class<T> type, List<T> found) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) findAll((Container) k, type, found);
        }
        return found;
    }

    /**
     * Only a showing modal dialog counts. Windows are checked every 20 ms for 10 s.
     */
    static JDialog waitFor() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) return (JDialog) w;
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog shown");
    }
}
