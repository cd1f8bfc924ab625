package com.vk;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * <i>ImageFileView</i> names the pictures in the file chooser by their type.
 */
public class ImageFileView extends FileView {

      public String getTypeDescription(File f) {
            // The extension is lower case, so "PHOTO.JPG" is a JPEG picture.
            String ext = ACLFilter.extension(f);
            if ("gif".equals(ext)) return "GIF picture";
            if ("jpg".equals(ext) || "jpeg".equals(ext)) return "JPEG picture";
            if ("png".equals(ext)) return "PNG picture";
            // null lets the look and feel describe other files.
            return null;
      }
}
