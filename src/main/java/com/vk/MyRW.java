package com.vk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * <i>MyRW</i> reads and writes the text files of the program. They are
 * windows-1251 text, as the slide show reads its lists.
 */
public class MyRW {

      /** the charset of the text files */
      static Charset cs = Charset.forName("windows-1251");

      /** line n of the file, 1 being the first; null when there is none */
      public static String readLine(String file, int n) {
            String txt = fileToText(new File(file));
            if (txt == null) return null;
            // \r?\n also handles CRLF, and -1 keeps the last empty piece: "a\r\nb\n" gives {"a",
            // "b", ""}, which is two lines.
            String[] s = txt.split("\r?\n", -1);
            // the piece after the last line end is a line only when it is not empty
            int nl = s[s.length - 1].length() == 0 ? s.length - 1 : s.length;
            if (n < 1 || n > nl) return null;
            return s[n - 1];
      }

      /** replaces line n of the file and keeps every other line */
      public static void writeLine(String line, String file, int n) {
            File f = new File(file);
            String txt = fileToText(f);
            // A missing or unreadable file counts as empty and is written anew.
            if (txt == null) txt = "";
            // Splits on \n only. A line past the end pads with empty lines: "a\nb" with n = 4
            // becomes "a\nb\n\nline". With n below 1, the text is rewritten unchanged.
            String[] s = txt.split("\n", -1);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < Math.max(n, s.length); i++) {
                  if (i > 0) sb.append('\n');
                  if (i == n - 1) sb.append(line);
                  else if (i < s.length) sb.append(s[i]);
            }
            textToFile(sb.toString(), f);
      }

      /** the whole text of the file; null when it can't be read */
      public static String fileToText(File f) {
            try {
                  return new String(Files.readAllBytes(f.toPath()), cs);
            } catch (IOException e) {
                  // Any read failure gives null, a missing file included.
                  return null;
            }
      }

      /** writes the text to the file */
      public static void textToFile(String text, File f) {
            try {
                  Files.write(f.toPath(), text.getBytes(cs));
            } catch (IOException e) {
                  // The failure is only printed; callers can't tell the write failed.
                  e.printStackTrace();
            }
      }
}
