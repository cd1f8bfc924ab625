/*
 * Pins the text Forma gives for a value, a field width and a number of decimals: getStr and
 * getEStr print mantissa and exponent, getStrf prints fixed point, each right-aligned in the
 * width, while getSStr and getSStrf ignore the width.
 */
package com.vk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormaTest {

    @Test
    public void getStrAndGetEStrPadAndRaiseTheExponentOnACarry() {
        assertEquals("   1.235+02", new Forma(123.456, 11, 3).getStr());
        assertEquals("  -4.500-03", new Forma(-0.0045, 11, 3).getStr());
        // 9.9996 rounds to 10.000 at three decimals, so the mantissa is carried back to 1.000 and
        // the exponent becomes +01.
        assertEquals("   1.000+01", new Forma(9.9996, 11, 3).getStr());
        assertEquals("        0.", new Forma(0, 10, 3).getStr());
        // A value that cannot fit in the width prints as a single star, still padded to that
        // width.
        assertEquals("    *", new Forma(1.5, 5, 3).getStr());
        assertEquals("  1.235E+02", new Forma(123.456, 11, 3).getEStr());
        assertEquals("  1.000E+01", new Forma(9.9996, 11, 3).getEStr());
        Forma negative = new Forma(-0.0045, 11, 3);
        assertEquals("  -4.500-03", negative.getStr());
        assertEquals(" -4.500E-03", negative.getEStr());
        assertEquals("     *", new Forma(1.5, 6, 3).getEStr());
    }

    @Test
    public void getSStrHasNoPaddingAndRaisesTheExponentOnACarry() {
        assertEquals("-1.235+02", new Forma(-123.456, 0, 3).getSStr());
        // Without padding a positive value keeps one leading blank where a minus would go; zero
        // prints as plain "0.".
        assertEquals(" 1.000-01", new Forma(0.099996, 0, 3).getSStr());
        assertEquals("0.", new Forma(0, 0, 3).getSStr());
    }

    @Test
    public void getStrfPrintsFixedPointWithTheCarriedDigit() {
        assertEquals("   123.46", new Forma(123.456, 9, 2).getStrf());
        assertEquals("   -0.050", new Forma(-0.05, 9, 3).getStrf());
        assertEquals("   10.000", new Forma(9.9996, 9, 3).getStrf());
        assertEquals("     0.10", new Forma(0.096, 9, 2).getStrf());
        // 0.0004 rounds to 0.00 at two decimals and so prints as "0.", like zero.
        assertEquals("       0.", new Forma(0.0004, 9, 2).getStrf());
        assertEquals("   *", new Forma(12345.6, 4, 2).getStrf());
    }

    @Test
    public void getSStrfPrintsFixedPointWithoutPaddingAndTheCarriedDigit() {
        assertEquals(" 123.46", new Forma(123.456, 0, 2).getSStrf());
        assertEquals(" 10.000", new Forma(9.9996, 0, 3).getSStrf());
        assertEquals(" 0.10", new Forma(0.096, 0, 2).getSStrf());
        assertEquals("-0.050", new Forma(-0.05, 0, 3).getSStrf());
        Forma small = new Forma(0.05, 9, 3);
        assertEquals("    0.050", small.getStrf());
        // The same object that getStrf pads to width 9 comes back unpadded from getSStrf.
        assertEquals(" 0.050", small.getSStrf());
    }
}
