/*
 * Drives the editor window fileFrame without a user: open writes a file in windows-1251 and builds
 * the frame on it, command hands a command string straight to actionPerformed, and DialogHelper
 * answers any modal dialog a command raises, from its own thread. setUp must run first, since it
 * creates the ed folder and sets MyPro.ver to 6000400, which the exit and absent-file tests
 * compare against.
 */
package com.vk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class FileFrameTest {

    File file = new File("ed/t.txt");

    @Before
    public void setUp() {
        file.getParentFile().mkdirs();
        MyPro.ver = 6000400;
    }

    /**
     * ok becomes the constructor's third argument; the exit test expects 1 to save the text on
     * exit and 0 not to.
     */
    fileFrame open(String text, int ok) throws Exception {
        Files.write(file.toPath(), text.getBytes("windows-1251"));
        return new fileFrame("ed", "t.txt", ok, 0, 0, 0);
    }

    void command(fileFrame f, String command) {
        // Builds the event a menu item would fire, with the frame as its source, so the test needs
        // no menu.
        f.actionPerformed(new ActionEvent(f, ActionEvent.ACTION_PERFORMED, command));
    }

    @Test
    public void findAsksForTheWordAndFindNextGoesOnUntilSearchFinished() throws Exception {
        fileFrame f = open("one two one two", 0);
        DialogHelper.answer(() -> command(f, "find"), d -> {
            DialogHelper.find(d, JTextField.class).setText("two");
            DialogHelper.press(d, "OK");
        });
        // In "one two one two" the first "two" starts at index 4, so find leaves the caret at the
        // start of the match; next then moves to the one at 12.
        assertEquals(4, f.txtAr.getCaretPosition());
        command(f, "next");
        assertEquals(12, f.txtAr.getCaretPosition());
        // A third next finds nothing more, so a message dialog reports it and the caret stays at
        // 12.
        String message = DialogHelper.reply(() -> command(f, "next"), "OK");
        assertTrue(message, message.contains("Search finished"));
        assertEquals(12, f.txtAr.getCaretPosition());
        DialogHelper.answer(() -> command(f, "find"), d -> {
            DialogHelper.find(d, JTextField.class).setText("");
            DialogHelper.press(d, "OK");
        });
        // An empty search word must also end in that message rather than match anything.
        message = DialogHelper.reply(() -> command(f, "next"), "OK");
        assertTrue(message, message.contains("Search finished"));
    }

    @Test
    public void infoCountsTheLineThatStartsAtTheCaret() throws Exception {
        fileFrame f = open("ab\ncd", 0);
        f.txtAr.setCaretPosition(3);
        String message = DialogHelper.reply(() -> command(f, "info"), "OK");
        assertTrue(message, message.contains("line = 2, symbol = 1"));
        f.txtAr.setCaretPosition(5);
        message = DialogHelper.reply(() -> command(f, "info"), "OK");
        assertTrue(message, message.contains("line = 2, symbol = 3"));
    }

    @Test
    public void convertsRecodeAndChangeTheCaseOfTheSelectionOnly() throws Exception {
        fileFrame f = open("ghbdtn ghbdtn", 0);
        f.txtAr.select(0, 6);
        command(f, "conr");
        // Only the six selected characters change; cone then turns them back into the original
        // text.
        assertEquals("привет ghbdtn", f.txtAr.getText());
        f.txtAr.select(0, 6);
        command(f, "cone");
        assertEquals("ghbdtn ghbdtn", f.txtAr.getText());
        // conu and conl must change Cyrillic letters as well as Latin ones, and nothing past the
        // selection.
        f.txtAr.setText("abc где xyz");
        f.txtAr.select(0, 7);
        command(f, "conu");
        assertEquals("ABC ГДЕ xyz", f.txtAr.getText());
        f.txtAr.select(0, 7);
        command(f, "conl");
        assertEquals("abc где xyz", f.txtAr.getText());
    }

    @Test
    public void exitSavesTheTextOnlyWhenOpenedToSave() throws Exception {
        fileFrame f = open("old", 1);
        f.txtAr.setText("new");
        command(f, "exit");
        assertEquals("new", MyRW.fileToText(file));
        assertTrue(f.isClosed());
        f = open("old", 0);
        f.setSize(500, 300);
        f.txtAr.setText("new");
        command(f, "exit");
        // With ok 0 the file keeps its old text, while the frame's 500 by 300 size is expected in
        // MyPro.ver as 5000300.
        assertEquals("old", MyRW.fileToText(file));
        assertEquals(5000300, MyPro.ver);
    }

    @Test
    public void anAbsentFileIsOnlyReported() throws Exception {
        fileFrame[] f = new fileFrame[1];
        // The constructor raises the dialog itself, so the frame goes into a one-slot array the
        // lambda can fill; saving it afterwards must leave MyPro.ver at the setUp value.
        String message = DialogHelper.reply(() -> f[0] = new fileFrame("ed", "absent.txt", 1, 0, 0, 0), "OK");
        assertTrue(message, message.contains("File is absent"));
        f[0].saveFile();
        assertEquals(6000400, MyPro.ver);
    }
}
