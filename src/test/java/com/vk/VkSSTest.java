/*
 * Runs the slide show vkSS on pictures and list files made on the spot: picture writes a
 * one-colour PNG into ss, list writes the list file and points MyPro.txt at it, and showUntil
 * samples the colour the AnimationFrame window draws until each expected colour has been seen.
 * Setting MyPro.lobr to 1 stops the show; the show thread must then end and its window go away.
 * Dialog cases hand the vkSS constructor to DialogHelper, which presses the named button.
 */
package com.vk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;

public class VkSSTest {

    static final int RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff;

    static void picture(String name, int rgb) throws Exception {
        // Every pixel gets the same colour, so the one pixel at (0, 0) tells which picture is on
        // screen.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 20; y++) image.setRGB(x, y, rgb);
        new File("ss").mkdirs();
        ImageIO.write(image, "png", new File("ss/" + name));
    }

    static void list(String text) throws Exception {
        Files.write(new File("ss/list.txt").toPath(), text.getBytes("windows-1251"));
        MyPro.txt = "file:ss/list.txt";
    }

    /** the open slide show window; null when there is none */
    public static AnimationFrame window() {
        for (Window w : Window.getWindows()) if (w instanceof AnimationFrame && w.isDisplayable()) return (AnimationFrame) w;
        return null;
    }

    /** runs the show until the window has drawn the colours, then stops it; the colours drawn */
    static Set<Integer> showUntil(Integer... colours) throws Exception {
        // The constructor runs the whole show, so it gets its own thread while this one watches
        // the window.
        Thread show = new Thread(() -> new vkSS());
        show.start();
        Set<Integer> seen = new HashSet<>();
        long end = System.currentTimeMillis() + 15000;
        while (!seen.containsAll(Arrays.asList(colours)) && System.currentTimeMillis() < end) {
            AnimationFrame frame = window();
            // getRGB returns the colour with an opaque alpha byte on top, so the mask keeps only
            // the colour bits to match RED, GREEN and BLUE.
            if (frame != null && frame.image != null) seen.add(frame.image.getRGB(0, 0) & 0xffffff);
            Thread.sleep(2);
        }
        // This is reached after the 15 s limit too, so the show is stopped whether or not every
        // colour came.
        MyPro.lobr = 1;
        show.join(5000);
        assertFalse(show.isAlive());
        assertEquals(null, window());
        return seen;
    }

    @Test
    public void showDrawsEachPictureAndEndsWhenStopped() throws Exception {
        picture("a.png", RED);
        picture("b.png", BLUE);
        // Each picture line starts with # and carries its path and numbers around the | separator.
        list("nomusic|1,0,0,200,100\n#file:ss/a.png|20\nnomusic|1\n#file:ss/b.png|20,7\nnomusic|1\n");
        Set<Integer> seen = showUntil(RED, BLUE);
        assertTrue(seen.toString(), seen.contains(RED) && seen.contains(BLUE));
    }

    @Test
    public void additionShowsTheNextNumberedPictures() throws Exception {
        picture("p001.png", RED);
        picture("p002.png", GREEN);
        picture("p003.png", BLUE);
        // After p001 the Addition line is expected to bring up p002 and p003 by their numbers.
        list("nomusic|1,0,0,200,100\n#file:ss/p001.png|10\nnomusic|1\nAddition|2\n");
        Set<Integer> seen = showUntil(RED, GREEN, BLUE);
        assertTrue(seen.toString(), seen.contains(RED) && seen.contains(GREEN) && seen.contains(BLUE));
    }

    @Test
    public void aLineWithoutSeparatorShowsError3AndOpensNoWindow() throws Exception {
        // The picture line lacks the separator, so the show reports error 3 instead of opening a
        // window.
        list("nomusic|1,0,0,200,100\n#file:ss/a.png\nnomusic|1\n");
        String message = DialogHelper.reply(() -> new vkSS(), "OK");
        assertTrue(message, message.contains("Error number 3"));
        assertEquals(null, window());
    }

    @Test
    public void aPictureThatCannotBeReadAsksToContinueAndNoEndsTheShow() throws Exception {
        picture("a.png", RED);
        list("nomusic|1,0,0,200,100\n#file:ss/a.png|10\nnomusic|1\n#file:ss/none.png|10\nnomusic|1\n");
        // Answering No to the question about the unreadable none.png ends the show, and its window
        // must be gone.
        String message = DialogHelper.reply(() -> new vkSS(), "No");
        assertTrue(message, message.contains("Continue ?"));
        assertEquals(null, window());
    }
}
