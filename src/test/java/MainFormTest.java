/*
 * Helpers start the program from a freshly built jar, fire menu commands, answer their dialogs and
 * wait for the textarr.txt that a run writes when it ends. The tests then check the menus, opening
 * and running programs, and the help and file viewer windows. The other tests call these same
 * helpers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vk.DialogHelper;
import com.vk.MyPro;
import com.vk.fileFrame;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainFormTest {

    /** starts the program in the working directory as its folder, from a jar as the build makes it */
    static MainForm start() throws Exception {
        // The jar holds only start.acl and icon.png, copied from the test resources.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream("vkACL.jar"))) {
            for (String name : new String[]{"start.acl", "icon.png"}) {
                jar.putNextEntry(new JarEntry(name));
                jar.write(MainFormTest.class.getResourceAsStream("/" + name).readAllBytes());
            }
        }
        // Deleting start.acl makes the test rely on make to produce it again, which makeBuilds
        // checks.
        new File("start.acl").delete();
        new File("pro").mkdirs();
        new File("textarr.txt").delete();
        MainForm mf = new MainForm();
        mf.make();
        // The test waits for the run that make starts, so it won't read that run's textarr as a
        // later one.
        waitForTextarr();
        return mf;
    }

    /** the lines of the last run, once it has ended */
    static String waitForTextarr() throws Exception {
        File textarr = new File("textarr.txt");
        // Polls for up to 10 seconds. The extra 200 ms lets the file finish being written before
        // it is read.
        for (int i = 0; i < 500 && !textarr.exists(); i++) Thread.sleep(20);
        Thread.sleep(200);
        // The bytes are decoded as windows-1251, matching MyRW.textToFile.
        return new String(Files.readAllBytes(textarr.toPath()), "windows-1251");
    }

    /** chooses the menu item of the command, on a desktop without windows and with no lines of a last run */
    static void run(MainForm mf, String command) {
        // Clearing the desktop leaves frame() only the windows this command opens.
        MainForm.deskt.removeAll();
        // Deleting the old file makes waitForTextarr wait for this run instead of returning stale
        // lines.
        new File("textarr.txt").delete();
        mf.actionPerformed(new ActionEvent(mf, ActionEvent.ACTION_PERFORMED, command));
    }

    /** chooses the menu item of the command and the file in its file chooser */
    static void choose(MainForm mf, String command, File file) throws Exception {
        // The file is chosen inside the chooser dialog that the command opens, and
        // approveSelection acts as the Open button.
        DialogHelper.answer(() -> run(mf, command), d -> {
            JFileChooser chooser = DialogHelper.find(d, JFileChooser.class);
            chooser.setSelectedFile(file.getAbsoluteFile());
            chooser.approveSelection();
        });
    }

    /** the window of that type on the desktop */
    static <T> T frame(Class<T> type) throws Exception {
        // The empty task waits until queued events have run, such as print's invokeLater that adds
        // the Terminal.
        SwingUtilities.invokeAndWait(() -> { });
        for (JInternalFrame f : MainForm.deskt.getAllFrames()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getName() + " on the desktop");
    }

    /** the text of the pane, read while the page that loads into it is not being written */
    static String text(JEditorPane pane) {
        String[] text = new String[1];
        // Document.render reads under the document's read lock, so the text is not read while the
        // page is still being written.
        pane.getDocument().render(() -> text[0] = pane.getText());
        return text[0];
    }

    @Test
    public void makeBuildsTheMenusWithTheUserMenuOfStartAcl() throws Exception {
        MainForm mf = start();
        JMenuBar bar = mf.getJMenuBar();
        String[] names = new String[bar.getMenuCount()];
        for (int i = 0; i < names.length; i++) names[i] = bar.getMenu(i).getText();
        // "My" is the user menu built from start.acl.
        assertArrayEquals(new String[]{"Prog", "Exec", "Run", "View", "Help", "My"}, names);
        JMenu user = bar.getMenu(5);
        assertEquals("Show", user.getItem(0).getText());
        assertEquals("ac1", user.getItem(1).getActionCommand());
        assertTrue(new File("start.acl").exists());
        assertEquals(new File("").getAbsolutePath(), MyPro.mdir);
        // The editor height expected is 100 pixels less than the screen height.
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height - 100, MyPro.ve);
    }

    @Test
    public void openMakesTheNamedProgramAndOpensIt() throws Exception {
        MainForm mf = start();
        new File("new.acl").delete();
        // The name typed in the form is new.acl; the program folder is the working directory, so
        // the title becomes "./new.acl".
        DialogHelper.answer(() -> run(mf, "opnf"), d -> {
            DialogHelper.find(d, JTextField.class).setText("new.acl");
            DialogHelper.press(d, "OK");
        });
        assertEquals("./new.acl", frame(fileFrame.class).getTitle());
        assertTrue(new File("new.acl").exists());
    }

    @Test
    public void executeCurrentSavesTheOpenProgramAndRunsIt() throws Exception {
        MainForm mf = start();
        Files.write(new File("pro/programs.acl").toPath(), "#print saved\n".getBytes());
        run(mf, "exec");
        assertEquals("saved\n", waitForTextarr());
        mf.actionPerformed(new ActionEvent(mf, 0, "curr"));
        // The text is changed in the open editor only. The "show" command comes before "exec", and
        // the run must print the edited line.
        DialogHelper.find(frame(fileFrame.class), JTextArea.class).setText("#print edited\n");
        mf.actionPerformed(new ActionEvent(mf, 0, "show"));
        run(mf, "exec");
        assertEquals("edited\n", waitForTextarr());
    }

    @Test
    public void helpAndFileViewerOpenPagesOnTheDesktopAtTheHeightVeGives() throws Exception {
        MainForm mf = start();
        new File("hdata").mkdirs();
        Files.write(new File("hdata/htow0.htm").toPath(), "<html><body>Menus of the kit</body></html>".getBytes());
        run(mf, "htow");
        WebFile frame = frame(WebFile.class);
        assertEquals(MyPro.ve, frame.getHeight());
        JEditorPane pane = DialogHelper.find(frame, JEditorPane.class);
        // Polls for up to 2 seconds for the page to appear in the pane.
        for (int i = 0; i < 100 && !text(pane).contains("Menus of the kit"); i++) Thread.sleep(20);
        assertTrue(text(pane), text(pane).contains("Menus of the kit"));
        choose(mf, "file", new File("hdata/htow0.htm"));
        assertEquals(MyPro.ve, frame(WebFile.class).getHeight());
        new File("hdata/index.htm").delete();
        // Without hdata/index.htm, the infe command is expected to show a message that reply
        // answers with OK.
        String message = DialogHelper.reply(() -> run(mf, "infe"), "OK");
        assertTrue(message, message.contains("no help files in english"));
    }
}
