/*
 * Covers MyPro's text helpers split and ttiarr, and MyRW's reading and rewriting of single lines
 * in windows-1251 files.
 */
package com.vk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MyProTest {

    @Test
    public void splitGivesNullForEmptyPiecesAndTheWholeTextWithoutSeparator() {
        assertArrayEquals(new String[]{"a", "b"}, MyPro.split("a|b", '|'));
        assertArrayEquals(new String[]{"abc"}, MyPro.split("abc", '|'));
        assertArrayEquals(new String[]{"a", null, "b"}, MyPro.split("a||b", '|'));
        // a list text ends with its separator: the last piece is null
        assertArrayEquals(new String[]{"x|1", null}, MyPro.split("x|1\n", '\n'));
    }

    @Test
    public void ttiarrReadsBlanksCommasAndMinusAndMarksMissingNumbers() {
        assertArrayEquals(new int[]{1, 14}, MyPro.ttiarr(" 1  14", 2));
        // ttiarr fills every slot the text does not reach with 999999, here the third of three,
        // and a null text puts 999999 in all slots.
        assertArrayEquals(new int[]{-3, 40, 999999}, MyPro.ttiarr("-3,40", 3));
        assertArrayEquals(new int[]{999999, 999999}, MyPro.ttiarr(null, 2));
    }

    @Test
    public void writeLineKeepsTheOtherLinesAndCyrillicTextReadsBack() throws Exception {
        File f = new File("lines.acl");
        Files.write(f.toPath(), "one\nдва\nthree\n".getBytes("windows-1251"));
        MyRW.writeLine("новая", "lines.acl", 2);
        assertEquals("one\nновая\nthree\n", new String(Files.readAllBytes(f.toPath()), "windows-1251"));
        assertEquals("новая", MyRW.readLine("lines.acl", 2));
        assertEquals("three", MyRW.readLine("lines.acl", 3));
        assertNull(MyRW.readLine("lines.acl", 4));
    }
}
