/*
 * Compares CMath's FFT with a direct sum and its complex functions with known values, within 1e-9.
 */
package com.vk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CMathTest {

    static void assertComplex(double re, double im, Complex z) {
        assertEquals("real", re, z.real(), 1e-9);
        assertEquals("imag", im, z.imag(), 1e-9);
    }

    @Test
    public void fftAgreesWithTheDirectSumInBothDirections() {
        // Sizes 2, 4, 8 and 16 are tested; the second fft argument is sign times m with n = 2^m.
        for (int m = 1; m <= 4; m++) {
            int n = 1 << m;
            Complex[] input = new Complex[n];
            for (int i = 0; i < n; i++) input[i] = new Complex(Math.sin(i + 1), i * 0.5 - 1);
            for (int sign = 1; sign >= -1; sign -= 2) {
                Complex[] out = CMath.fft(input, sign * m);
                for (int k = 0; k < n; k++) {
                    Complex sum = new Complex(0, 0);
                    for (int j = 0; j < n; j++)
                        sum = CMath.add(sum, CMath.mul(input[j], CMath.exp(new Complex(0, sign * 2 * Math.PI * j * k / n))));
                    assertComplex(sum.real(), sum.imag(), out[k]);
                }
            }
        }
    }

    @Test
    public void fftOfOnePointIsThePoint() {
        // m = 0 means n = 1, where the transform is the point itself.
        Complex[] out = CMath.fft(new Complex[]{new Complex(2, -3)}, 0);
        assertEquals(1, out.length);
        assertComplex(2, -3, out[0]);
    }

    @Test
    public void complexFunctionsGiveKnownValues() {
        assertComplex(-1, 0, CMath.exp(new Complex(0, Math.PI)));
        assertComplex(Math.log(2), Math.PI / 2, CMath.log(new Complex(0, 2)));
        // The principal root of -1 is i.
        assertComplex(0, 1, CMath.pow(new Complex(-1, 0), 0.5));
        assertComplex(0, Math.sinh(1), CMath.sin(new Complex(0, 1)));
        assertComplex(Math.cosh(1), 0, CMath.cos(new Complex(0, 1)));
        assertComplex(0, Math.tanh(1), CMath.tan(new Complex(0, 1)));
        // (1+2i)/(3+4i) = (1+2i)(3−4i)/25 = (11+2i)/25 = 0.44+0.08i.
        assertComplex(0.44, 0.08, CMath.div(new Complex(1, 2), new Complex(3, 4)));
    }
}
