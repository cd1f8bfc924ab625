/*
 * Shows a picture on a button in a dialog, and pressing the button disposes the dialog. Because
 * the constructor makes the dialog visible, a modal one returns only after it is closed.
 */
package com.vk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * <i>butImage</i> shows a picture on a button; the button closes the dialog.
 */
public class butImage extends JDialog implements ActionListener {

      public butImage(JFrame owner, String title, ImageIcon icon, boolean modal) {
            super(owner, title, modal);
            JButton b = new JButton(icon);
            b.addActionListener(this);
            getContentPane().add(b);
            // The dialog is sized to the button and its picture.
            pack();
            setLocationRelativeTo(owner);
            setVisible(true);
      }

      public void actionPerformed(ActionEvent e) {
            dispose();
      }
}
