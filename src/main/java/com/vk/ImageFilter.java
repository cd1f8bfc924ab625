package com.vk;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * <i>ImageFilter</i> lets the file chooser show folders and the pictures that
 * ImageIcon shows (gif, jpg, jpeg, png).
 */
public class ImageFilter extends FileFilter {

      public boolean accept(File f) {
            if (f.isDirectory()) return true;
            // Names with no extension give null and fail every comparison; "A.PNG" passes because
            // the extension is lower-cased.
            String ext = ACLFilter.extension(f);
            return "gif".equals(ext) || "jpg".equals(ext) || "jpeg".equals(ext) || "png".equals(ext);
      }

      public String getDescription() {
            return "Pictures (*.gif, *.jpg, *.jpeg, *.png)";
      }
}
