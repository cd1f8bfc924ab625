/*
 * Keeps a thumbnail of the file selected in a file chooser and draws it centred in a 110 by 100
 * box. The constructor registers it with the chooser. Each selection change rebuilds the thumbnail
 * and repaints.
 */
package com.vk;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * <i>ImagePreview</i> is the accessory of the file chooser: a small copy of
 * the selected picture.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

      /** the small copy; null when no picture is selected */
      ImageIcon thumbnail;

      public ImagePreview(JFileChooser fc) {
            setPreferredSize(new Dimension(110, 100));
            fc.addPropertyChangeListener(this);
      }

      public void propertyChange(PropertyChangeEvent e) {
            // Other chooser properties, such as the directory or the filter, leave the thumbnail
            // as it is.
            if (!JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) return;
            File f = (File) e.getNewValue();
            thumbnail = null;
            if (f != null && f.isFile()) {
                  ImageIcon icon = new ImageIcon(f.getPath());
                  // Wider pictures are scaled to width 90, with -1 keeping the aspect ratio:
                  // 180x120 becomes 90x60.
                  if (icon.getIconWidth() > 90)
                        icon = new ImageIcon(icon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT));
                  thumbnail = icon;
            }
            repaint();
      }

      protected void paintComponent(Graphics g) {
            if (thumbnail == null) return;
            // A 90x60 thumbnail in the 110x100 box is drawn at 10,20, and max clamps a taller
            // thumbnail to the top edge.
            int x = (getWidth() - thumbnail.getIconWidth()) / 2;
            int y = (getHeight() - thumbnail.getIconHeight()) / 2;
            thumbnail.paintIcon(this, g, Math.max(x, 0), Math.max(y, 0));
      }
}
