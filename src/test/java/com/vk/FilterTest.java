/*
 * Checks which files the choosers' filters let through and the type names their file views give: a
 * folder is accepted, and a file only for a final extension in any letter case.
 */
package com.vk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FilterTest {

    File folder = new File(".");

    @Test
    public void aclFilterTakesFoldersAndAclProgramsOnly() {
        ACLFilter filter = new ACLFilter();
        assertTrue(filter.accept(folder));
        assertTrue(filter.accept(new File("a.acl")));
        assertTrue(filter.accept(new File("B.ACL")));
        // The extension has to end the name, and a bare "acl" has no extension at all.
        assertFalse(filter.accept(new File("a.acl.txt")));
        assertFalse(filter.accept(new File("acl")));
        assertEquals("ACL program", new vkACLView().getTypeDescription(new File("a.acl")));
    }

    @Test
    public void imageFilterTakesFoldersAndThePicturesImageIconShows() {
        ImageFilter filter = new ImageFilter();
        assertTrue(filter.accept(folder));
        for (String name : new String[]{"a.gif", "a.jpg", "a.JPEG", "a.png"}) assertTrue(name, filter.accept(new File(name)));
        assertFalse(filter.accept(new File("a.bmp")));
        assertFalse(filter.accept(new File("png")));
        // A file view gives null for a type it does not describe.
        assertNull(new ImageFileView().getTypeDescription(new File("a.txt")));
        assertEquals("MP3 file", new vkFileView().getTypeDescription(new File("song.mp3")));
    }
}
