package com.vk;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;

/**
 * <i>MyPro</i> holds the shared state of the program: the settings of start.acl,
 * the answers of the last input form, the stop flags and the pictures of the
 * slide show, with a few common functions.
 */
public class MyPro {

      /** last input form: 1 OK, 2 Cancel; after a run the position to continue, -1 none */
      public static int isn;

      /** texts of the last input form */
      public static String[] tt;

      /** stop flags of the interpreter and of the slide show */
      public static int calbr, lobr;

      /** txt - URL of the slide list, mtit - title of the main window */
      public static String txt, mtit = "ACL Development Kit";

      /** program folder, jar name, current program folder, media file for runext.acl */
      public static String mdir, npro, pwd, exl;

      /** font kind and size, terminal size, editor size, its height, keyboard, vp, main form place */
      public static int fk, fs, termw, termh, ver, ve, rus, vp, xmf, ymf;

      public static boolean ok;

      /** pictures of the slide show: 1 the whole picture, 2 a transition frame */
      static BufferedImage[] images = new BufferedImage[3];

      /** the main window, owner of the dialogs */
      public static Frame parent() {
            // The first frame is taken as the main window; null when there is none, and
            // JOptionPane then uses no owner.
            Frame[] f = Frame.getFrames();
            if (f.length == 0) return null;
            return f[0];
      }

      /** pieces of s between separators c; an empty piece is null */
      public static String[] split(String s, char c) {
            ArrayList<String> list = new ArrayList<String>();
            int k = 0, l;
            // split("a,,b,", ',') gives {"a", null, "b", null}; an empty s gives {null}.
            while ((l = s.indexOf(c, k)) > -1) {
                  list.add(l > k ? s.substring(k, l) : null);
                  k = l + 1;
            }
            list.add(k < s.length() ? s.substring(k) : null);
            return list.toArray(new String[list.size()]);
      }

      /** the first n whole numbers of s, separated by blanks or commas; 999999 for those not given */
      public static int[] ttiarr(String s, int n) {
            int[] iarr = new int[n];
            // 999999 marks a missing number: ttiarr("3, 4", 3) gives {3, 4, 999999}. A token that
            // isn't a whole number throws NumberFormatException.
            for (int i = 0; i < n; i++) iarr[i] = 999999;
            if (s == null) return iarr;
            StringTokenizer st = new StringTokenizer(s, " ,");
            for (int i = 0; i < n && st.hasMoreTokens(); i++) iarr[i] = Integer.parseInt(st.nextToken());
            return iarr;
      }

      /** writes the entry name of the jar to a file of that name; mode 2 keeps an existing file */
      public static void unzipfile(String jar, String name, int mode) throws IOException {
            File f = new File(name);
            // Any other mode overwrites an existing file.
            if (mode == 2 && f.exists()) return;
            try (ZipFile zf = new ZipFile(jar)) {
                  ZipEntry ze = zf.getEntry(name);
                  // The file is left as it was when the jar lacks the entry.
                  if (ze == null) throw new IOException(name + " is absent in " + jar);
                  // The file is written under the entry's name relative to the working directory.
                  Files.copy(zf.getInputStream(ze), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
      }

      /** keeps the picture of the slot for AnimationFrame.render */
      public static void setImage(BufferedImage image, int slot) {
            // There are only slots 0 to 2; any other slot throws ArrayIndexOutOfBoundsException.
            images[slot] = image;
      }

      /** asks Yes/No (type 2) and returns 1 for Yes, 2 for No */
      public static int message(String title, String text, int type) {
            // type is not used: the dialog is always Yes/No, and the close box counts as No.
            int i = JOptionPane.showConfirmDialog(parent(), text, title, JOptionPane.YES_NO_OPTION);
            if (i == JOptionPane.YES_OPTION) return 1;
            return 2;
      }
}
