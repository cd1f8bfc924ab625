package com.vk;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * <i>vkACLView</i> names .acl files as ACL programs in the file chooser.
 */
public class vkACLView extends FileView {

      public String getTypeDescription(File f) {
            // null lets the look and feel describe other files.
            if ("acl".equals(ACLFilter.extension(f))) return "ACL program";
            return null;
      }
}
