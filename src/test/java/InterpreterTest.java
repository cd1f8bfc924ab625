/*
 * Drives ACL programs through the running MainForm and checks their output. The checks read
 * textarr.txt and the Terminal, plus MyPro.isn, the editor caret, the slide show window and an
 * external command.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vk.AnimationFrame;
import com.vk.DialogHelper;
import com.vk.MyPro;
import com.vk.Terminal;
import com.vk.VkSSTest;
import com.vk.fileFrame;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

public class InterpreterTest {

    static MainForm mf;

    @BeforeClass
    public static void startProgram() throws Exception {
        mf = MainFormTest.start();
    }

    /**
     * Writing in windows-1251, the charset MyRW reads, keeps Cyrillic text intact.
     */
    static void program(String name, String text) throws Exception {
        Files.write(new File("pro/" + name).toPath(), text.getBytes("windows-1251"));
    }

    @Test
    public void userMenuItemPrintsItsLinesToTheTerminalAndTextarr() throws Exception {
        // The line without # is skipped, so only the two #print arguments reach textarr.
        program("programs.acl", "#print one\nnot run\n#print два\n");
        MainFormTest.run(mf, "ac1");
        assertEquals("one\nдва\n", MainFormTest.waitForTextarr());
        Terminal terminal = MainFormTest.frame(Terminal.class);
        assertEquals("one\nдва\n", DialogHelper.find(terminal, JTextArea.class).getText());
    }

    @Test
    public void unknownCommandEndsTheRunAndCurrentOpensTheProgramAtItsLine() throws Exception {
        program("programs.acl", "#print a\n#nope x\n#print b\n");
        MainFormTest.run(mf, "user");
        assertEquals("a\nUnknown command #nope in line 2\n", MainFormTest.waitForTextarr());
        assertEquals(9, MyPro.isn);
        mf.actionPerformed(new ActionEvent(mf, 0, "curr"));
        fileFrame editor = MainFormTest.frame(fileFrame.class);
        assertEquals("pro/programs.acl", editor.getTitle());
        // Caret 9 is the first character of the unknown command's line.
        assertEquals(9, DialogHelper.find(editor, JTextArea.class).getCaretPosition());
    }

    @Test
    public void aProgramThatCannotBeReadSetsIsnToMinusOne() throws Exception {
        new File("textarr.txt").delete();
        // This run happens on the test thread; the file is absent, so the run sets isn to -1.
        new runPro("pro", "absent.acl", new Terminal(100, 100, 0, 0)).run();
        assertEquals(-1, MyPro.isn);
        assertTrue(MainFormTest.waitForTextarr().contains("pro/absent.acl can not be read"));
    }

    @Test
    public void stopExecutionEndsTheShowAndTheProgram() throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", new File("pro/black.png"));
        program("s.txt", "nomusic|1,0,0,200,100\n#file:pro/black.png|10\nnomusic|1\n");
        program("programs.acl", "#print a\n#show file:pro/s.txt\n#print b\n");
        MainFormTest.run(mf, "user");
        AnimationFrame show = null;
        // The test polls for up to 10 seconds (500 times 20 ms) for the slide show window.
        for (int i = 0; i < 500 && show == null; i++) {
            Thread.sleep(20);
            show = VkSSTest.window();
        }
        mf.actionPerformed(new ActionEvent(mf, 0, "stop"));
        // "#print b" never runs, because the stop flag ends the program after #show.
        assertEquals("a\nProgram pro/programs.acl was stopped\n", MainFormTest.waitForTextarr());
        assertFalse(show.isDisplayable());
    }

    @Test
    public void fileViewerOnMediaRunsRunextWithThePathOfTheFile() throws Exception {
        File media = new File("media dir/song.mp3");
        media.getParentFile().mkdirs();
        Files.write(media.toPath(), "sound".getBytes());
        new File("copied.mp3").delete();
        // $exl is replaced after the line is split on blanks, so the path with a blank in "media
        // dir" stays one argument to cp.
        program("runext.acl", "#run cp $exl copied.mp3\n");
        MainFormTest.choose(mf, "file", media);
        MainFormTest.waitForTextarr();
        File copied = new File("copied.mp3");
        // The copy runs without being awaited, so the test polls for up to 5 seconds.
        for (int i = 0; i < 250 && copied.length() == 0; i++) Thread.sleep(20);
        assertEquals("sound", new String(Files.readAllBytes(copied.toPath())));
    }
}
