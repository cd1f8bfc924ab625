package com.vk;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <i>inpForm</i> is the modal input form: a label and a text field a row,
 * with OK and Cancel. The constructor returns when the form is closed;
 * <i>MyPro.tt</i> then holds the texts of the fields (null for an empty one)
 * and <i>MyPro.isn</i> is 1 for OK and 2 for Cancel or the close box.
 */
public class inpForm extends JDialog implements ActionListener {

      public inpForm(Frame owner, String title, String[] labels, String[] texts, int rows, int columns,
                     int i1, int i2, int i3, int i4) {
            super(owner, title, true);
            // Cancel is the answer until OK is pressed, the close box included
            MyPro.isn = 2;
            // labels and texts need at least rows entries, else ArrayIndexOutOfBoundsException.
            JPanel pfields = new JPanel(new GridLayout(rows, 2, 5, 5));
            JTextField[] fields = new JTextField[rows];
            for (int i = 0; i < rows; i++) {
                  pfields.add(new JLabel(labels[i]));
                  fields[i] = new JTextField(texts[i], columns);
                  pfields.add(fields[i]);
            }
            JPanel pbuttons = new JPanel();
            JButton bok = new JButton("OK");
            // Only this command means OK. Cancel's default action command is its text, which
            // leaves isn at 2.
            bok.setActionCommand("ok");
            bok.addActionListener(this);
            pbuttons.add(bok);
            JButton bcancel = new JButton("Cancel");
            bcancel.addActionListener(this);
            pbuttons.add(bcancel);
            getContentPane().add(pfields, BorderLayout.CENTER);
            getContentPane().add(pbuttons, BorderLayout.SOUTH);
            // Enter presses OK
            getRootPane().setDefaultButton(bok);
            pack();
            setLocationRelativeTo(owner);
            // Modal: setVisible blocks until actionPerformed or the close box disposes the form.
            setVisible(true);
            // the form is closed: the texts of its fields
            MyPro.tt = new String[rows];
            for (int i = 0; i < rows; i++) {
                  String s = fields[i].getText();
                  MyPro.tt[i] = s.length() == 0 ? null : s;
            }
      }

      public void actionPerformed(ActionEvent e) {
            // Set before dispose, so isn is final when the constructor's setVisible returns.
            if ("ok".equals(e.getActionCommand())) MyPro.isn = 1;
            dispose();
      }
}
