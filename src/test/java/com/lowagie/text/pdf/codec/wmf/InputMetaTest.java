/*
 * Checks that InputMeta reads little-endian values and counts every byte it consumes.
 */
package com.lowagie.text.pdf.codec.wmf;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.ByteArrayInputStream;

import org.junit.Test;

public class InputMetaTest {

    @Test
    public void readsLittleEndianValuesAndCountsTheirLength() throws Exception {
        byte[] bytes = {0x34, 0x12, (byte) 0xfe, (byte) 0xff, 0x78, 0x56, 0x34, 0x12, 0x7f, 10, 20, 30, 0};
        InputMeta in = new InputMeta(new ByteArrayInputStream(bytes));
        assertEquals(0x1234, in.readWord());
        assertEquals(-2, in.readShort());
        assertEquals(0x12345678, in.readInt());
        assertEquals(0x7f, in.readByte());
        assertEquals(new Color(10, 20, 30), in.readColor());
        // Two, two, four, one and four bytes give the 13 counted.
        assertEquals(13, in.getLength());
    }

    /**
     * The timeout fails the test if skipping past the end keeps waiting.
     */
    @Test(timeout = 5000)
    public void skipPastTheEndReturns() throws Exception {
        InputMeta in = new InputMeta(new ByteArrayInputStream(new byte[]{1, 2, 3}));
        in.skip(2);
        assertEquals(3, in.readByte());
        in.skip(10);
        // The length counts all 10 skipped bytes, giving 2 + 1 + 10, though only 3 exist.
        assertEquals(13, in.getLength());
    }
}
