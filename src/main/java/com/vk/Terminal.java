package com.vk;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <i>Terminal</i> is the output window of an ACL program: an internal frame
 * with a text area that gets the program's lines.
 */
public class Terminal extends JInternalFrame {

      /** the lines written */
      JTextArea txtAr = new JTextArea();

      public Terminal(int w, int h, int x, int y) {
            // The constructor neither adds the frame to a desktop nor shows it; runPro does both
            // with the first line.
            super("Terminal", true, true, true, true);
            txtAr.setEditable(false);
            getContentPane().add(new JScrollPane(txtAr));
            setBounds(x, y, w, h);
      }

      /** writes a line */
      public void println(String s) {
            txtAr.append(s + "\n");
      }
}
