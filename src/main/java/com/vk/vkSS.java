/*
 * Runs a looping slide show of pictures loaded from URLs, listed in a text file whose URL is in
 * MyPro.txt, with optional looping music. The constructor calls animop, which reads the list with
 * fileToText, expands it with listForm, opens an AnimationFrame and then shows each line in turn.
 * Lines are shown with a transition, held for their time and possibly moved or scaled, while the
 * keys in animationFrame.key steer the show. It shares state through MyPro: lobr is the stop flag,
 * and mtit is replaced by the picture number and name during the show and restored at the end.
 * Each frame is passed to MyPro.setImage and then drawn by animationFrame.render with the same
 * slot number. error shows dialogs and leaves dialogChoice and errorFlag for animop to read right
 * after each call.
 */
package com.vk;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Does all its work in the constructor; the instance keeps only the dialog owner and the two
 * values that error hands back to animop.
 */
public class vkSS {

    /**
     * Read once at construction and used as the owner of the show window and of the error dialogs.
     */
    Frame parent = MyPro.parent();

    /**
     * dialogChoice holds the answer to the last error 1 question, and a value of 2 makes animop
     * end the show; errorFlag is set to 1 only by error 3, which animop checks right after
     * listForm.
     */
    int dialogChoice, errorFlag;

    /**
     * Blocks the calling thread until the show ends, because animop runs the whole show loop
     * before returning.
     */
    public vkSS() {

        animop();
    }

    /**
     * Parses the header, clamps the window to the screen, starts the music and then loops over the
     * list lines until MyPro.lobr is 1. Each pass shows one line and holds it for its time while
     * handling keys, and then picks the next line from the key that ended the hold. Every exit
     * path closes the frame, stops the music and puts the saved title back into MyPro.mtit.
     */
    private void animop() {

        URL url1 = null;
        URL url2 = null;
        errorFlag = 0;

        BufferedImage render = null;
        AudioClip sound = null;
        String title = MyPro.mtit;

        // Masks for packed 0xRRGGBB pixels: 0x00FF8040 splits into red 255, green 128 and blue 64,
        // and getDataElement later packs three channels back into one int.
        ColorModel colorModel = new DirectColorModel(32, 0xff0000, 0xff00, 0xff);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Cleared before the loop, because a 1 left over from an earlier show would end this one
        // at once.
        MyPro.lobr = 0;
        BufferedImage previousImage = null;
        int screenWidth = screenSize.width;
        // The lowest y the window may use, 26 pixels above the bottom of the screen; it caps both
        // the y position and y plus height.
        int nmax = screenSize.height - 26;
        // Subtracted from every y passed to render for picture frames.
        int titleSize = 13;

        try {
            url1 = new URL(MyPro.txt);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // url1 stays null when MyPro.txt isn't a valid URL, and the check below treats that like a
        // list that can't be read.
        String list = url1 == null ? null : fileToText(url1);
        // a list that can't be read is error 1, and the show does not start
        if (list == null) {
            error(1);
            return;
        }
        // Element 0 is the header line; the others are picture lines starting with '#', text=
        // lines and the lines paired with pictures.
        String[] s1 = listForm(list);
        // listForm has already shown error 3 when it sets this flag, so the show just returns.
        if (errorFlag == 1) return;

        int np = s1.length;
        int px = 0, py = 0; // position of the previous slide
        // Drops trailing null entries, so s1[np - 1] is the last real line.
        while (s1[np - 1] == null) {
            np--;
        }

        int ndlen = 0, kdlen; // ndlen - number of picture lines
        // Counts picture lines from index 1, so the header is never counted; the End key uses this
        // total later.
        for (int nr = 1; nr < np; nr++) {
            kdlen = s1[nr].substring(0, 1).equals("#") ? 1 : 0;
            ndlen = ndlen + kdlen;
        }
        if (ndlen == 0) {
            error(2);
            return;
        }

        int nr = 0;
        int kend = 0;
        // Header format: a music URL or "nomusic", then five numbers: the line index the show
        // restarts from, window x, window y, width and height.
        String[] s2 = MyPro.split(s1[nr++], '|');
        String title1 = s2[0];
        int[] itemi = MyPro.ttiarr(s2[1], 5);

        int nfirst = itemi[0];
        // An index outside 1 to np - 1 falls back to 1, the first line after the header.
        if (nfirst < 1 || nfirst >= np) {
            nfirst = 1;
        }
        // the show restarts from the first picture line at or after this position
        while (!s1[nfirst].substring(0, 1).equals("#")) {
            // Reaching the last line without finding a '#' means nothing can be shown.
            if (nfirst == np - 1) {
                error(2);
                return;
            }
            nfirst++;
        }

        // 32 is added to y before clamping. The width and height are then cut so the window stays
        // on the screen (by its width, and by its height - 26). Both x and y are at least 10.
        int anx = itemi[1], any = itemi[2] + 32, anx1 = itemi[3], any1 = itemi[4];
        // Example with a 1280 by 1024 screen, where nmax is 998: x 1200, y 990, width 300 and
        // height 100 become y 1022, clamped to 998, then width 80, because 1280 - 1200 is 80, and
        // height 0, because 998 - 998 is 0.
        if (anx > screenWidth) {
            anx = screenWidth;
        }
        if (any > nmax) {
            any = nmax;
        }
        if (anx1 > screenWidth - anx) {
            anx1 = screenWidth - anx;
        }
        if (any1 > nmax - any) {
            any1 = nmax - any;
        }
        if (anx < 10) {
            anx = 10;
        }
        if (any < 10) {
            any = 10;
        }

        // The window opens before the music starts and before any picture is loaded.
        AnimationFrame animationFrame = new AnimationFrame(parent, " ", anx, any, anx1, any1);

        // Any header value other than "nomusic" is taken as a URL; a malformed one leaves url2
        // null and no clip is made, and the O key and the end of a pause read url2 again as well.
        if (!title1.equals("nomusic")) {
            try {
                url2 = new URL(title1);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url2 != null) {
                sound = Applet.newAudioClip(url2);
            }
            if (sound != null) {
                sound.loop();
            }
        }

        // Counts pictures shown since the last restart; it goes into MyPro.mtit.
        int number1 = 0;
        // Ends when lobr becomes 1, either through Escape below or through other code setting
        // MyPro.lobr.
        while (MyPro.lobr != 1) {

            // Running past the last line wraps to nfirst, so the show repeats until it is stopped,
            // and the count starts again.
            if (nr >= np) {
                nr = nfirst;
                number1 = 0;
                if (nr < 1 || nr >= np) {
                    nr = 1;
                }
            }
            if (s1[nr] == null) {
                nr++;
                continue;
            }
            s2 = MyPro.split(s1[nr++], '|');
            title1 = s2[0];

            // Eight numbers: time, put1, stepx, stepy, nstepx, nstepy, inr and in1. On a text line
            // put1 is the font size, nstepx, nstepy and inr are the red, green and blue values,
            // in1 is the font style and stepx and stepy place the text. On a picture line put1
            // picks the transition, stepx and stepy place the picture, and nstepx, nstepy and inr
            // drive the motion during the hold.
            itemi = MyPro.ttiarr(s2[1], 8);
            int time = itemi[0];
            int put1 = itemi[1];
            int stepx = itemi[2];
            int stepy = itemi[3];
            // The value 999999 in any of the last six fields is read as 0; time and put1 are used
            // as given.
            if (stepx == 999999) {
                stepx = 0;
            }
            if (stepy == 999999) {
                stepy = 0;
            }
            int nstepx = itemi[4];
            if (nstepx == 999999) {
                nstepx = 0;
            }
            int nstepy = itemi[5];
            if (nstepy == 999999) {
                nstepy = 0;
            }
            int inr = itemi[6];
            if (inr == 999999) {
                inr = 0;
            }
            int in1 = itemi[7];
            if (in1 == 999999) {
                in1 = 0;
            }

            // The hold loop below sleeps 2 ms per tick, so a time of 100 gives 500 ticks and lasts
            // at least a second.
            int ml = time * 5;

            // listForm passes on only lines longer than five characters, so this five-character
            // prefix test stays inside the string.
            if (title1.substring(0, 5).equals("text=")) {
                // text is drawn onto the current picture
                Graphics graphics = render.getGraphics();
                // Color throws IllegalArgumentException for a component outside 0 to 255.
                graphics.setColor(new Color(nstepx, nstepy, inr));

                // 0 to 3 are Font.PLAIN, BOLD, ITALIC and BOLD | ITALIC; any other style becomes
                // plain.
                if (in1 < 0 || in1 > 3) {
                    in1 = 0;
                }
                // Zero turns off the motion in the hold loop for a text line.
                nstepx = 0;
                graphics.setFont(new Font("SansSerif", in1, put1));
                // The baseline is measured from the bottom: stepy 20 on a picture 300 pixels tall
                // puts it at y 280, and stepx is the left edge.
                graphics.drawString(title1.substring(5), stepx, render.getHeight() - stepy);
                MyPro.setImage(render, 2);
                if (animationFrame != null) {
                    // The picture is redrawn at the position of the previous slide.
                    animationFrame.render(2, px, py - titleSize);
                }
                // Keeps the previous position, so the px and py update after the hold carries it
                // on to any following text line.
                stepx = px;
                stepy = py;

            } else if (title1.substring(0, 1).equals("#")) {

                // Raised for each picture line shown; the key jumps below set it one lower than
                // the number wanted next.
                ++number1;
                if (kend == 0) {
                    kend = 1;
                    // no transition effect for the very first picture
                    if (put1 > 0) {
                        put1 = 0;
                    }
                }

                // The period is counted in 2 ms ticks times 5: a value of 2 changes the offset
                // every 10 ticks.
                nstepx = nstepx * 5;

                // The title becomes the picture number and the name without its '#'; the saved
                // title is put back when the show ends.
                MyPro.mtit = " " + number1 + "  " + title1.substring(1);

                // put1 of 7 or more selects pixel transitions built at the old picture's size;
                // lower values are handled after the new picture is loaded.
                if (put1 >= 7) {
                    // pixel-based transitions need the colours of the old and the new picture
                    int oldWidth = render.getWidth();
                    int oldHeight = render.getHeight();
                    // n is the old pixel count, and every transition frame below has exactly n
                    // pixels.
                    int n = oldWidth * oldHeight;
                    int[] ir0 = new int[n];
                    int[] ig0 = new int[n];
                    int[] ib0 = new int[n];
                    int m = 0;
                    for (int j = 0; j < oldHeight; j++) {
                        for (int k = 0; k < oldWidth; k++) {
                            int rgb = render.getRGB(k, j);
                            ir0[m] = colorModel.getRed(rgb);
                            ig0[m] = colorModel.getGreen(rgb);
                            ib0[m] = colorModel.getBlue(rgb);
                            m++;
                        }
                    }

                    try {
                        url1 = new URL(title1.substring(1));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // On an IOException the assignment doesn't happen, so if the user continues,
                    // render still holds the old picture; choice 2 closes the window, stops the
                    // music, restores the title and ends the show. A malformed URL above leaves
                    // url1 at its previous value.
                    try {
                        render = ImageIO.read(url1);
                    } catch (IOException e) {
                        error(1);
                        if (dialogChoice == 2) {
                            if (animationFrame != null) {
                                animationFrame.close();
                            }
                            if (sound != null) {
                                sound.stop();
                            }
                            MyPro.mtit = title;
                            return;
                        }
                    }
                    // ImageIO.read returns null when no reader fits the data; nr++ then skips the
                    // following line as well before the loop goes on.
                    if (render == null) {
                        nr++;
                        continue;
                    }
                    int newWidth = render.getWidth();
                    int newHeight = render.getHeight();
                    // Both buffers are at least n long, so every index below n that the blend
                    // reads stays in bounds; the new picture's pixels are packed row by row with
                    // its own width.
                    int n1 = newWidth * newHeight;
                    int[] ir;
                    int[] ig;
                    int[] ib;
                    if (n1 <= n) {
                        ir = new int[n];
                        ig = new int[n];
                        ib = new int[n];
                    } else {
                        ir = new int[n1];
                        ig = new int[n1];
                        ib = new int[n1];
                    }
                    m = 0;
                    for (int j = 0; j < newHeight; j++) {
                        for (int k = 0; k < newWidth; k++) {
                            int rgb = render.getRGB(k, j);
                            ir[m] = colorModel.getRed(rgb);
                            ig[m] = colorModel.getGreen(rgb);
                            ib[m] = colorModel.getBlue(rgb);
                            m++;
                        }
                    }
                    // Positions past the new picture's pixels are set to 0, so they show as black.
                    if (n1 < n) {
                        for (int j = n1; j < n; j++) {
                            ir[j] = 0;
                            ig[j] = 0;
                            ib[j] = 0;
                        }
                    }
                    // Channel buffers for the frame being built, one entry per old-picture pixel.
                    int[] ir1 = new int[n];
                    int[] ig1 = new int[n];
                    int[] ib1 = new int[n];

                    if (put1 > 8) {
                        // the new picture slides in by an eighth of the width or height per step
                        int shift;
                        if (put1 >= 9 && put1 <= 10) {
                            shift = oldWidth / 8;
                        } else if (put1 >= 11 && put1 <= 12) {
                            shift = oldHeight / 8;
                        } else {
                            shift = 0;
                        }
                        for (int i = 0; i < 8; i++) {
                            for (int k = 0; k < n; k++) {
                                int newIndex;
                                double newWeight;
                                int oldIndex;
                                double oldWeight;
                                // put1 9 moves the old picture right and brings in the new one
                                // from the left, showing its right-hand part. With width 80 and
                                // shift 10, column 3 takes new column 73, and column 30 takes old
                                // column 20.
                                if (put1 == 9) {
                                    if (k - k / oldWidth * oldWidth - shift < 0) {
                                        newIndex = k + oldWidth - shift;
                                        newWeight = 1.0;
                                        oldIndex = 0;
                                        oldWeight = 0.0;
                                    } else {
                                        oldIndex = k - shift;
                                        oldWeight = 1.0;
                                        newIndex = 0;
                                        newWeight = 0.0;
                                    }
                                } else if (put1 == 10) {
                                    // put1 10 is the mirror case: with width 80 and shift 10,
                                    // column 75 takes new column 5, and column 20 takes old column
                                    // 30, so the old picture moves left.
                                    if (k - k / oldWidth * oldWidth + shift >= oldWidth) {
                                        newIndex = k - oldWidth + shift;
                                        newWeight = 1.0;
                                        oldIndex = 0;
                                        oldWeight = 0.0;
                                    } else {
                                        oldIndex = k + shift;
                                        oldWeight = 1.0;
                                        newIndex = 0;
                                        newWeight = 0.0;
                                    }
                                } else if (put1 == 11) {
                                    // put1 11 works on rows: the old picture moves down, and the
                                    // new one enters from the top with its bottom rows first.
                                    int row = k / oldWidth;
                                    int col = k - row * oldWidth;
                                    int shiftedRow = row - shift;
                                    if (shiftedRow < 0) {
                                        newIndex = (shiftedRow + oldHeight) * oldWidth + col;
                                        newWeight = 1.0;
                                        oldIndex = 0;
                                        oldWeight = 0.0;
                                    } else {
                                        oldIndex = col + shiftedRow * oldWidth;
                                        oldWeight = 1.0;
                                        newIndex = 0;
                                        newWeight = 0.0;
                                    }
                                } else if (put1 == 12) {
                                    // put1 12 moves the old picture up and brings the new one in
                                    // from the bottom with its top rows first.
                                    int row = k / oldWidth;
                                    int col = k - row * oldWidth;
                                    int shiftedRow = row + shift;
                                    if (shiftedRow >= oldHeight) {
                                        newIndex = (shiftedRow - oldHeight) * oldWidth + col;
                                        newWeight = 1.0;
                                        oldIndex = 0;
                                        oldWeight = 0.0;
                                    } else {
                                        oldIndex = col + shiftedRow * oldWidth;
                                        oldWeight = 1.0;
                                        newIndex = 0;
                                        newWeight = 0.0;
                                    }
                                } else {
                                    // put1 of 13 or more has both weights 0, so each of its frames
                                    // is black.
                                    oldIndex = 0;
                                    newIndex = 0;
                                    oldWeight = 0.0;
                                    newWeight = 0.0;
                                }

                                // One weight is 1 and the other 0, so each pixel is copied whole
                                // from either the old or the new picture.
                                ir1[k] = (int) (ir0[oldIndex] * oldWeight + ir[newIndex] * newWeight);
                                ig1[k] = (int) (ig0[oldIndex] * oldWeight + ig[newIndex] * newWeight);
                                ib1[k] = (int) (ib0[oldIndex] * oldWeight + ib[newIndex] * newWeight);
                            }

                            // A fresh frame is built at the old picture's size at each step.
                            BufferedImage currentImage = new BufferedImage(oldWidth, oldHeight, BufferedImage.TYPE_INT_RGB);
                            int n0 = 0;
                            for (int j1 = 0; j1 < oldHeight; j1++) {
                                for (int k1 = 0; k1 < oldWidth; k1++) {
                                    int red = ir1[n0];
                                    int green = ig1[n0];
                                    int blue = ib1[n0];
                                    n0++;
                                    currentImage.setRGB(k1, j1, colorModel.getDataElement(new int[]{red, green, blue}, 0));
                                }
                            }

                            // The shift grows by an eighth per frame; the last frame uses 8 times
                            // width / 8, which covers the whole width when it divides by 8.
                            if (put1 >= 9 && put1 <= 10) {
                                shift = shift + oldWidth / 8;
                            } else if (put1 >= 11 && put1 <= 12) {
                                shift = shift + oldHeight / 8;
                            } else {
                                shift = 0;
                            }

                            MyPro.setImage(currentImage, 2);
                            if (animationFrame != null) {
                                animationFrame.render(2, stepx, stepy - titleSize);
                            }
                            try {
                                // 10 ms per frame, eight frames, before the finished picture is
                                // drawn below.
                                Thread.sleep(10);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                        }

                    } else {
                        // 7: cross-fade, 8: fade out to light grey and in again
                        double d0;
                        double d1;
                        // d0 is the starting value and d1 the step; d0 is advanced once per frame.
                        if (put1 == 7) {
                            d0 = 0.125;
                            d1 = d0;
                        } else {
                            d0 = -0.75;
                            d1 = 0.25;
                        }

                        for (int i = 0; i < 8; i++) {
                            for (int k = 0; k < n; k++) {
                                double alfa;
                                double d3;
                                double d2;
                                if (put1 == 7) {
                                    // For 7 the new weight is d0 and the old one 1 - d0: 0.125 and
                                    // 0.875 in the first frame, 1 and 0 in the eighth.
                                    alfa = 1 - d0;
                                    d3 = d0;
                                    d2 = 0.0;
                                } else {
                                    // For 8 d0 runs -0.75, -0.5, -0.25, 0, 0.25, 0.5, 0.75 and 1.
                                    // The old weight max(0, -d0) falls from 0.75 to 0, then the
                                    // new weight max(0, d0) rises from 0 to 1, while the grey
                                    // weight 1 - |d0| peaks at 1 in the fourth frame.
                                    alfa = -d0;
                                    if (alfa < 0) {
                                        alfa = 0;
                                    }
                                    d3 = d0;
                                    if (d3 < 0) {
                                        d3 = 0;
                                    }
                                    d2 = 1 - Math.abs(d0);
                                }
                                // The grey weight multiplies a fixed level of 200 in each channel;
                                // for 7 it is always 0.
                                ir1[k] = (int) (ir0[k] * alfa + ir[k] * d3 + 200 * d2);
                                ig1[k] = (int) (ig0[k] * alfa + ig[k] * d3 + 200 * d2);
                                ib1[k] = (int) (ib0[k] * alfa + ib[k] * d3 + 200 * d2);
                            }
                            BufferedImage currentImage = new BufferedImage(oldWidth, oldHeight, BufferedImage.TYPE_INT_RGB);
                            int n0 = 0;
                            for (int j1 = 0; j1 < oldHeight; j1++) {
                                for (int k1 = 0; k1 < oldWidth; k1++) {
                                    int red = ir1[n0];
                                    int green = ig1[n0];
                                    int blue = ib1[n0];
                                    n0++;
                                    currentImage.setRGB(k1, j1, colorModel.getDataElement(new int[]{red, green, blue}, 0));
                                }
                            }
                            d0 = d0 + d1;
                            MyPro.setImage(currentImage, 2);
                            if (animationFrame != null) {
                                animationFrame.render(2, stepx, stepy - titleSize);
                            }
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                        }
                    }

                } else {
                    // The current picture is kept so that the put1 1 transition can draw it
                    // shrinking over the new one.
                    if (put1 == 1) {
                        previousImage = render;
                    }
                    try {
                        url1 = new URL(title1.substring(1));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The same handling as in the pixel transitions: on an IOException render
                        // keeps the previous picture, and choice 2 ends the show.
                        render = ImageIO.read(url1);
                    } catch (IOException e) {
                        error(1);
                        if (dialogChoice == 2) {
                            if (animationFrame != null) {
                                animationFrame.close();
                            }
                            if (sound != null) {
                                sound.stop();
                            }
                            MyPro.mtit = title;
                            return;
                        }
                    }
                    if (render == null) {
                        nr++;
                        continue;
                    }
                }

                // a picture that shrinks while shown starts at its full final growth
                if (inr == 0 && nstepx > 0) {
                    int height = render.getHeight();
                    if (nstepy < 0) {
                        // na is the total shrink over the hold. For example, time 100 gives ml
                        // 500, an input period of 2 gives nstepx 10, and nstepy -3 gives na 150:
                        // the picture starts 150 pixels taller and loses 3 pixels 50 times.
                        int na = -ml * nstepy / nstepx;
                        int np1 = -1;
                        int np2 = -1;
                        int j = 0;
                        // No scaling is done when the target height would be 10 pixels or less.
                        if ((height + na) > 10) {
                            Image im = render.getScaledInstance(-1, height + na, Image.SCALE_SMOOTH);
                            // getScaledInstance may report -1 until its size is known, so the size
                            // is polled, up to 101 times, without waiting.
                            while (np1 < 0 || np2 < 0) {
                                np1 = im.getWidth(null);
                                np2 = im.getHeight(null);
                                if (++j > 100) {
                                    break;
                                }
                            }
                            BufferedImage render2 = new BufferedImage(np1, np2, BufferedImage.TYPE_INT_RGB);
                            render2.getGraphics().drawImage(im, 0, 0, null);
                            // The enlarged copy becomes the picture, so baseHeight in the hold
                            // loop starts from the larger height.
                            render = render2;
                        }
                    }
                }

                if (put1 == 1) {
                    // the previous picture shrinks to the centre, uncovering the new one
                    int w = render.getWidth();
                    int h = render.getHeight();
                    for (int l = 6; l >= 0; l--) {
                        int x = (7 - l) * w / 15;
                        int y = (7 - l) * h / 15;
                        int k = 2 * l + 1;
                        int sw = k * w / 15;
                        int sh = k * h / 15;
                        BufferedImage currentImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                        Graphics graphics = currentImage.getGraphics();
                        graphics.drawImage(render, 0, 0, null);
                        // The part of the previous picture is cut at the new picture's
                        // coordinates, with y counted from the bottom, and is pasted at the same
                        // place over the full new picture.
                        graphics.drawImage(previousImage.getSubimage(x, h - sh - y, sw, sh), x, h - sh - y, null);
                        MyPro.setImage(currentImage, 2);
                        if (animationFrame != null) {
                            animationFrame.render(2, stepx, stepy - titleSize);
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }

                if (put1 == 2) {
                    // the new picture grows from the centre
                    int w = render.getWidth();
                    int h = render.getHeight();
                    for (int l = 0; l < 7; l++) {
                        int x = (7 - l) * w / 15;
                        int y = (7 - l) * h / 15;
                        int k = 2 * l + 1;
                        int sw = k * w / 15;
                        int sh = k * h / 15;
                        MyPro.setImage(render.getSubimage(x, h - sh - y, sw, sh), 2);
                        if (animationFrame != null) {
                            animationFrame.render(2, stepx, stepy - titleSize);
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }

                if (put1 == 3) {
                    // The top-left part grows from 10% to 90% of the size. With width 200 and
                    // height 100, the first step is 20 by 10 with offsets -90 and 32.
                    int w = render.getWidth();
                    int h = render.getHeight();
                    for (int l = 0; l < 9; l++) {
                        int k = l + 1;
                        int sw = k * w / 10;
                        int sh = k * h / 10;
                        int ox = (sw - w) / 2;
                        int oy = (h - sh) / 2 - titleSize;
                        MyPro.setImage(render.getSubimage(0, 0, sw, sh), 2);
                        if (animationFrame != null) {
                            animationFrame.render(2, ox + stepx, oy + stepy);
                        }
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }

                if (put1 == 4) {
                    // Like put1 3 but with the bottom-left part, so the y offset is negative: (10
                    // - 100) / 2 - 13 gives -58 for a height of 100.
                    int w = render.getWidth();
                    int h = render.getHeight();
                    for (int l = 0; l < 9; l++) {
                        int k = l + 1;
                        int sw = k * w / 10;
                        int sh = k * h / 10;
                        int ox = (sw - w) / 2;
                        int oy = (sh - h) / 2 - titleSize;
                        MyPro.setImage(render.getSubimage(0, h - sh, sw, sh), 2);
                        if (animationFrame != null) {
                            animationFrame.render(2, ox + stepx, oy + stepy);
                        }
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }

                if (put1 == 5) {
                    // The full-width top strip grows from 1/16 to 15/16 of the height in 15 steps
                    // of 23 ms.
                    int w = render.getWidth();
                    int h = render.getHeight();
                    for (int l = 0; l < 15; l++) {
                        int sh = (l + 1) * h / 16;
                        int ox = 0;
                        int oy = (h - sh) / 2 - titleSize;
                        MyPro.setImage(render.getSubimage(0, 0, w, sh), 2);
                        if (animationFrame != null) {
                            animationFrame.render(2, ox + stepx, oy + stepy);
                        }
                        try {
                            Thread.sleep(23);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }

                if (put1 == 6) {
                    // The full-height left strip grows from 1/16 to 15/16 of the width in 15
                    // steps.
                    int w = render.getWidth();
                    int h = render.getHeight();
                    for (int l = 0; l < 15; l++) {
                        int sw = (l + 1) * w / 16;
                        int ox = (sw - w) / 2;
                        int oy = -titleSize;
                        MyPro.setImage(render.getSubimage(0, 0, sw, h), 2);
                        if (animationFrame != null) {
                            animationFrame.render(2, ox + stepx, oy + stepy);
                        }
                        try {
                            Thread.sleep(23);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }

                // The full picture goes into slot 1, which the inr 1 and 2 moves redraw at shifted
                // positions.
                MyPro.setImage(render, 1);
                if (animationFrame != null) {
                    animationFrame.render(1, stepx, stepy - titleSize);
                }
            }

            // show the slide for its time, moving or scaling it and handling keys
            animationFrame.key = 0;
            // 1 means going on with the next line; the keys below set the other values.
            int exitCode = 1;
            int tick = 0;
            int offset = 0;
            // The height the inr 0 scaling works from, including any enlargement made before the
            // transition.
            int baseHeight = render.getHeight();
            int elapsed = 0;
            while (elapsed < ml) {
                if (nstepx > 0) {
                    ++tick;
                    // tick is reset each time it reaches nstepx, so the offset changes every
                    // nstepx ticks: with nstepx 10 and nstepy 3 it grows by 3 every 10 ticks.
                    if (tick / nstepx * nstepx == tick) {
                        tick = 0;
                        offset = offset + nstepy;
                        switch (inr) {
                            // Rescales the picture to baseHeight plus offset, keeping its
                            // proportions, and skips a step whose height would be 10 pixels or
                            // less.
                            case 0: {
                                int np1 = -1;
                                int np2 = -1;
                                int j = 0;
                                if ((baseHeight + offset) > 10) {
                                    Image im = render.getScaledInstance(-1, baseHeight + offset, Image.SCALE_SMOOTH);
                                    while (np1 < 0 || np2 < 0) {
                                        np1 = im.getWidth(null);
                                        np2 = im.getHeight(null);
                                        if (++j > 100) {
                                            break;
                                        }
                                    }
                                    BufferedImage render2 = new BufferedImage(np1, np2, BufferedImage.TYPE_INT_RGB);
                                    render2.getGraphics().drawImage(im, 0, 0, null);
                                    MyPro.setImage(render2, 2);
                                    if (animationFrame != null) {
                                        animationFrame.render(2, stepx, stepy - titleSize);
                                    }
                                }
                                break;
                            }
                            // inr 1 moves slot 1 sideways and inr 2 moves it up or down by the
                            // offset, so a negative nstepy moves it left or up.
                            case 1:
                                if (animationFrame != null) {
                                    animationFrame.render(1, stepx + offset, stepy - titleSize);
                                }
                                break;
                            case 2:
                                if (animationFrame != null) {
                                    animationFrame.render(1, stepx, stepy + offset - titleSize);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                try {
                    Thread.sleep(2);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                // A stop request from elsewhere is checked on every tick.
                if (MyPro.lobr == 1) {
                    break;
                }
                // Escape stops the show, Enter pauses, Up, Left and Backspace go back 1, 2 and 3
                // pictures, Page Up goes back 4 and Page Down forward 4, Home restarts and End
                // jumps to the last picture.
                if (animationFrame.key == KeyEvent.VK_ESCAPE) {
                    MyPro.lobr = 1;
                    break;
                }
                if (animationFrame.key == KeyEvent.VK_ENTER) {
                    exitCode = 101;
                    break;  // pause
                }

                if (animationFrame.key == KeyEvent.VK_UP) {
                    exitCode = -1;
                    break;
                }

                if (animationFrame.key == KeyEvent.VK_LEFT) {
                    exitCode = -2;
                    break;
                }
                if (animationFrame.key == KeyEvent.VK_BACK_SPACE) {
                    exitCode = -3;
                    break;
                }
                if (animationFrame.key == KeyEvent.VK_PAGE_UP) {
                    exitCode = -4;
                    break;
                }
                if (animationFrame.key == KeyEvent.VK_PAGE_DOWN) {
                    exitCode = 4;
                    break;
                }
                if (animationFrame.key == KeyEvent.VK_HOME) {
                    exitCode = 0;
                    break;
                }
                if (animationFrame.key == KeyEvent.VK_END) {
                    exitCode = 100;
                    break;
                }
                // C and O don't clear the key, so their action repeats on every tick until another
                // key replaces it, and elapsed keeps counting, so the slide still ends on time.
                if (animationFrame.key == KeyEvent.VK_C) {
                    if (sound != null) {
                        sound.stop();
                        sound = null;
                    }
                    elapsed++;
                    continue;
                }
                if (animationFrame.key == KeyEvent.VK_O) {
                    if (sound == null && url2 != null) {
                        sound = Applet.newAudioClip(url2);
                    }
                    if (sound != null) {
                        sound.loop();
                    }
                    elapsed++;
                    continue;
                }
                // Any other key ends the hold early with exitCode 1, so the show goes on with the
                // next line.
                if (animationFrame.key != 0) {
                    break;
                }
                elapsed++;
            }

            // nr already points past the current line here, and exitCode decides where the next
            // pass starts.
            if (exitCode == 100) {
                // jump to the last picture
                nr = np - 1;
                while (s1[nr] == null) {
                    nr--;
                }
                while (!s1[nr].substring(0, 1).equals("#")) {
                    nr--;
                }
                // One below the picture count, because showing that picture raises number1 again.
                number1 = ndlen - 1;
            } else if (exitCode == 101) {
                // Pausing stops the music. The show waits for a second Enter and then starts a new
                // clip, so the music starts from the beginning; Escape or a stop request ends it.
                animationFrame.key = 0;
                if (sound != null) {
                    sound.stop();
                    sound = null;
                }
                do {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                } while (animationFrame.key != KeyEvent.VK_ENTER && animationFrame.key != KeyEvent.VK_ESCAPE && MyPro.lobr != 1);
                // lobr is set here, so the main loop ends once this pass is over.
                if (animationFrame.key == KeyEvent.VK_ESCAPE) {
                    MyPro.lobr = 1;
                }
                if (sound == null && url2 != null) {
                    sound = Applet.newAudioClip(url2);
                }
                if (sound != null) {
                    sound.loop();
                }

            } else if (exitCode == 0) {
                // Home restarts at the first picture line at or after the header's start index.
                nr = nfirst;
                number1 = 0;
            } else if (exitCode > 1) {
                // skip forward over exitCode pictures
                nr--;
                for (int i = 0; i < exitCode; i++) {
                    if (++nr >= np) {
                        nr = nfirst;
                        number1 = 0;
                    }

                    while (!s1[nr].substring(0, 1).equals("#")) {
                        if (++nr >= np) {
                            nr = nfirst;
                            number1 = 0;
                        }
                    }
                }
                // Any wrap has already reset number1 to 0 before the count is added.
                number1 = number1 + exitCode;
            } else if (exitCode < 0) {
                // go back by -exitCode pictures
                nr--;
                // Stepping stops at nfirst, which is a '#' line, so the inner search always ends
                // there.
                int m = -exitCode;
                for (int i = 0; i < m; i++) {
                    if (--nr < nfirst) {
                        nr = nfirst;
                        number1 = 0;
                    }
                    while (!s1[nr].substring(0, 1).equals("#")) {
                        if (--nr < nfirst) {
                            nr = nfirst;
                            number1 = 0;
                        }
                    }
                }
                number1 = number1 - m;
            }

            // Saves this slide's position for a following text line.
            px = stepx;
            py = stepy;
        }

        // The same cleanup as on the error path, done after Escape or a stop request.
        if (animationFrame != null) {
            animationFrame.close();
        }
        if (sound != null) {
            sound.stop();
        }
        MyPro.mtit = title;

    }

    /**
     * Returns the list text with line ends turned into '\n', or null when nothing could be read.
     */
    private String fileToText(URL url) {

        // A single read call into a 50000-byte buffer; li is the count that call returned, and it
        // stays 0 on an IOException, so the method returns null.
        byte msg[] = new byte[50000];
        int li = 0;
        String str = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(url.openStream()));
            li = in.read(msg);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (li > 0) {
            char ca[] = new char[li];
            char cb[] = new char[li];
            int n00 = 0, n01 = 0;
            for (int n0 = 0; n0 < li; n0++) {
                // Bytes 0 to 127 stay as they are; a byte of -64 becomes 1040.
                short n1 = msg[n0];
                // bytes above 127 are mapped into the Cyrillic range of Unicode
                if (n1 < 0) {
                    n1 = (short) (n1 + 1104);
                }
                ca[n0] = (char) n1;
            }
            // normalize line ends to '\n'
            for (n00 = 0; n00 < li - 1; n00++) {
                // Example: "a\r\nb\rc" becomes "a\nb\nc": the '\r' before '\n' is dropped, and a
                // lone '\r' becomes '\n'.
                if (ca[n00] == '\r') {
                    if (ca[n00 + 1] != '\n') {
                        cb[n01] = '\n';
                        n01++;
                    }
                } else {
                    cb[n01] = ca[n00];
                    n01++;
                }
            }

            // The last character is handled apart because the loop looks one character ahead; a
            // final '\r' or '\n' becomes '\n'.
            if (ca[li - 1] == '\r' || ca[li - 1] == '\n') {
                cb[n01] = '\n';
            } else {
                cb[n01] = ca[li - 1];
            }
            n01++;

            str = new String(cb, 0, n01);
        }
        return str;
    }

    /**
     * Rebuilds the list line by line: it drops short lines, passes on text= lines and expands
     * Addition lines into numbered copies of the last picture line and its paired line. It returns
     * the rebuilt lines; on a line without '|' it shows error 3 and returns the raw lines instead.
     */
    private String[] listForm(String s) {
        StringBuffer sb;
        sb = new StringBuffer();
        String f1 = null, f2 = null, f3 = null, f4 = null;
        boolean f = true;

        String s1[] = MyPro.split(s, '\n');
        String s2[];
        int n = s1.length;
        // The header line is kept unchanged as element 0.
        sb.append(s1[0] + "\n");

        for (int i = 1; i < n; i++) {
            // Null lines and lines of five characters or fewer are dropped.
            if (s1[i] == null || s1[i].length() <= 5) {
                continue;
            }
            if (s1[i].substring(0, 5).equals("text=")) {
                sb.append(s1[i] + "\n");
                continue;
            }

            s2 = MyPro.split(s1[i], '|');
            // The raw split lines are returned here; animop sees errorFlag and stops.
            if (s2.length < 2) {
                error(3);
                return s1;
            }

            // "Addition|count" expands only after a full pair has been seen; before that it is
            // copied like any other line and counts toward the pairing.
            if (s2[0].equals("Addition") && f1 != null && f2 != null) {
                // repeat the last picture/music pair, counting up the three-digit number before the extension
                int kk = MyPro.ttiarr(s2[1], 1)[0];
                for (int j = 0; j < kk; j++) {
                    int len = f1.length();
                    // The three digits just before a four-character extension such as ".jpg".
                    String k = f1.substring(len - 7, len - 4);
                    int nk = MyPro.ttiarr(k, 1)[0] + 1;
                    // Example: "pic007.jpg" gives 8 and becomes "pic008.jpg", "pic009.jpg" becomes
                    // "pic010.jpg", and "pic099.jpg" becomes "pic100.jpg"; only as many digits as
                    // the new number has are replaced.
                    if (nk < 10) {
                        f1 = f1.substring(0, len - 5) + nk + f1.substring(len - 4, len);
                    } else if (nk > 99 && nk < 1000) {
                        f1 = f1.substring(0, len - 7) + nk + f1.substring(len - 4, len);
                    } else {
                        f1 = f1.substring(0, len - 6) + nk + f1.substring(len - 4, len);
                    }
                    // Each copy keeps the number fields of the line it repeats.
                    sb.append(f1 + "|" + f3 + "\n");
                    // The paired line is counted up the same way unless it is "nomusic", which is
                    // repeated as it stands.
                    if (!f2.equals("nomusic")) {
                        len = f2.length();
                        k = f2.substring(len - 7, len - 4);
                        nk = MyPro.ttiarr(k, 1)[0] + 1;
                        if (nk < 10) {
                            f2 = f2.substring(0, len - 5) + nk + f2.substring(len - 4, len);
                        } else if (nk > 99 && nk < 1000) {
                            f2 = f2.substring(0, len - 7) + nk + f2.substring(len - 4, len);
                        } else {
                            f2 = f2.substring(0, len - 6) + nk + f2.substring(len - 4, len);
                        }
                        sb.append(f2 + "|" + f4 + "\n");
                    } else {
                        sb.append("nomusic|" + f4 + "\n");
                    }
                }
                // The next ordinary line is read as a picture line again.
                f = true;

            } else {
                sb.append(s1[i] + "\n");
                // f is true when a picture line is expected. It records the picture name and its
                // numbers, and then the music name and its numbers.
                if (f) {
                    f1 = s2[0];
                    f3 = s2[1];
                    f = false;
                } else {
                    f2 = s2[0];
                    f4 = s2[1];
                    f = true;
                }
            }
        }

        // The rebuilt text is split again, so the caller gets one element per kept line.
        s1 = MyPro.split(sb.toString(), '\n');
        return s1;
    }

    /**
     * Shows the message for error code k and leaves its result in dialogChoice or errorFlag for
     * the caller.
     */
    private void error(int k) {
        String message = "";
        int messageType = 0;
        switch (k) {
            case 1:
                message = "\n" + "  Error number 1.  \n"
                        + "  Program can not read the file.  \n"
                        + "  Please change account properties  \n"
                        + "  or check Internet connection  \n"
                        + "  Continue ?\n  ";
                // Type 1 asks the user through MyPro.message and stores the answer in
                // dialogChoice.
                messageType = 1;
                break;

            case 2:
                message = "\n" + "  Error number 2.  \n"
                        + "  Input file has no # in the first position !\n"
                        + "  No images was found, read Help !\n  ";
                messageType = 2;
                break;

            case 3:
                message = "\n" + "  Error number 3.  \n"
                        + "  Input file has no a separator | in lines\n  ";
                messageType = 2;
                // The only place that sets errorFlag.
                errorFlag = 1;
                break;

            // Codes 4 to 6 leave messageType at 0, so no dialog is shown for them.
            case 4:
                message = "\n" + "  Error number 4.  \n  ";
                break;

            case 5:
                message = "\n" + "  Error number 5.  \n  ";
                break;

            case 6:
                message = "\n" + "  Error number 6.  \n  ";
                break;

            default:
                break;
        }

        if (messageType == 1) {
            dialogChoice = MyPro.message("Error", message, 2);
        }
        if (messageType == 2) {
            JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
