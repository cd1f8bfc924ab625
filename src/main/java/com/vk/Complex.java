package com.vk;

/**
 * <i>Complex</i> is a complex number re + i*im for CMath.
 */
public class Complex {

      double re, im;

      public Complex(double re, double im) {
            this.re = re;
            this.im = im;
      }

      public double real() {
            return re;
      }

      public double imag() {
            return im;
      }

      /** the modulus */
      public double abs() {
            // hypot avoids overflow from squaring: abs of (3e200, 4e200) is 5e200.
            return Math.hypot(re, im);
      }

      /** the angle, atan2(im, re) */
      public double phase() {
            return Math.atan2(im, re);
      }
}
