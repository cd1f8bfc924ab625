package com.vk;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * <i>ACLFilter</i> lets the file chooser show folders and ACL programs (*.acl).
 */
public class ACLFilter extends FileFilter {

      public boolean accept(File f) {
            return f.isDirectory() || "acl".equals(extension(f));
      }

      public String getDescription() {
            return "ACL programs (*.acl)";
      }

      /** the extension of the file name in lower case; null when there is none */
      static String extension(File f) {
            String s = f.getName();
            int i = s.lastIndexOf('.');
            // A missing dot, a leading dot or a trailing dot gives null: ".acl" and "a." have no
            // extension, and "B.ACL" gives "acl".
            if (i < 1 || i == s.length() - 1) return null;
            return s.substring(i + 1).toLowerCase();
      }
}
