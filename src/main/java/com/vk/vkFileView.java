package com.vk;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * <i>vkFileView</i> gives the file chooser a type description from the file's extension.
 */
public class vkFileView extends FileView {

      public String getTypeDescription(File f) {
            String ext = ACLFilter.extension(f);
            // "x.pdf" gives "PDF file"; no extension gives null, the look and feel's own
            // description.
            if (ext == null) return null;
            return ext.toUpperCase() + " file";
      }
}
