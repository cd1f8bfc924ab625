package com.vk;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * <i>AnimationFrame</i> is the window of the slide show. It draws the pictures
 * that vkSS keeps in MyPro and notes the last key pressed.
 */
public class AnimationFrame extends JDialog {

      /** KeyEvent code of the last key pressed; vkSS sets it back to 0 */
      public volatile int key;

      /** the picture drawn and its top-left corner */
      BufferedImage image;
      int ix, iy;

      public AnimationFrame(Frame owner, String title, int x, int y, int w, int h) {
            // Non-modal, so the constructor returns and the show goes on while the window is up.
            super(owner, title, false);
            JPanel panel = new JPanel() {
                  protected void paintComponent(Graphics g) {
                        super.paintComponent(g);
                        if (image != null) g.drawImage(image, ix, iy, null);
                  }
            };
            setContentPane(panel);
            addKeyListener(new KeyAdapter() {
                  public void keyPressed(KeyEvent e) {
                        key = e.getKeyCode();
                  }
            });
            setBounds(x, y, w, h);
            setVisible(true);
      }

      /** draws MyPro's picture of the slot with its top-left corner at x,y */
      public void render(int slot, int x, int y) {
            image = MyPro.images[slot];
            ix = x;
            iy = y;
            setTitle(MyPro.mtit);
            // repaint only queues the drawing; paintComponent reads image, ix and iy when it runs.
            repaint();
      }

      /** closes the window */
      public void close() {
            dispose();
      }
}
