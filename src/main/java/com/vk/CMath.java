/*
 * Static complex-number arithmetic over a Complex type that exposes real(), imag(), abs() and
 * phase(): sums, products and quotients, exp, trig functions, real powers, the logarithm and a
 * radix-2 fast Fourier transform. Each method builds its result from those accessors and Math, and
 * returns a new Complex. tan is sin over cos, and fft gets its twiddle factors from exp and mul
 * and does its butterflies with add and sub.
 */
package com.vk;

public class CMath
{

  /* OPERATII MATEMATICE CU NUMERE COMPLEXE */
  /********************* PROCEDURI ********************/

  public CMath(){}

  /*************************************************/
  /* OPERATII CU DOUA NUMERE COMPLEXE:             */
  /*                      z,w -> z+w, z-w, z*w, z/w*/
  /*************************************************/

  public static Complex neg(Complex z)
  { return new Complex(-z.real(), -z.imag()); }

  public static Complex conjg(Complex z)
  { return new Complex(z.real(), -z.imag()); }

  public static Complex add(Complex z, double y)
  { return new Complex(z.real()+y, z.imag()); }

  public static Complex mul(Complex z, double y)
  { return new Complex(z.real()*y, z.imag()*y); }

  public static Complex add(Complex z, Complex w)
  {
    double re = z.real()+w.real();
    double im = z.imag()+w.imag();
    return new Complex(re,im);
  }

  public static Complex sub(Complex z, Complex w)
  {
    double re = z.real()-w.real();
    double im = z.imag()-w.imag();
    return new Complex(re,im);
  }

  public static Complex mul(Complex z, Complex w)
  {
    double x = z.real(), y = z.imag();
    double u = w.real(), v = w.imag();
    return new Complex(x*u-y*v, x*v+y*u);
  }

  /**
   * Multiplies by the conjugate of w and divides by |w|^2; for example, (1+2i)/(1+i) gives d=2,
   * re=3/2=1.5, im=1/2=0.5. When w is zero, d is 0 and the parts come out NaN or infinite.
   */
  public static Complex div(Complex z, Complex w)
  {
    double x = z.real(), y = z.imag();
    double u = w.real(), v = w.imag();
    double d = u*u+v*v;
    return new Complex((x*u+y*v)/d, (y*u-x*v)/d);
  }

  /*************************************************/
  /* FUNCTII ELEMENTARE IN CAMP COMPLEX:           */
  /*      z -> exp(z), cos(z), sin(z), tan(z)      */
  /*************************************************/

  public static Complex exp(Complex z)
  {
    double x = z.real(), y = z.imag();
    double cos = Math.cos(y);
    double sin = Math.sin(y);
    double re = cos*Math.exp(x);
    double im = sin*Math.exp(x);
    return new Complex(re,im);
  }

  public static Complex cos(Complex z)
  {
    double x = z.real(), y = z.imag();
    // cosh and sinh are built from exp(y) and its reciprocal, giving cos(x+iy) = cos x cosh y - i
    // sin x sinh y.
    double cosh = (Math.exp(y)+1.0/Math.exp(y))/2.0;
    double sinh = (Math.exp(y)-1.0/Math.exp(y))/2.0;
    double re = Math.cos(x)*cosh;
    double im =-Math.sin(x)*sinh;
    return new Complex(re,im);
  }

  public static Complex sin(Complex z)
  {
    double x = z.real(), y = z.imag();
    double cosh = (Math.exp(y)+1.0/Math.exp(y))/2.0;
    double sinh = (Math.exp(y)-1.0/Math.exp(y))/2.0;
    double re = Math.sin(x)*cosh;
    double im = Math.cos(x)*sinh;
    return new Complex(re,im);
  }

  public static Complex tan(Complex z)
  {
    return div(sin(z),cos(z));
  }

  /*************************************************/
  /* OPERATII CU NUMERE COMPLEXE SI REALE:         */
  /*               z,a -> z^a, log(z)              */
  /*************************************************/

  public static Complex pow(Complex z, double a)
  {
    // Works in polar form: the modulus is raised to a and the angle is scaled by a, so for a
    // non-integer a the result follows whatever angle phase() returns.
    double b = Math.pow(z.abs(), a);
    double c = z.phase()*a;
    double re = b*Math.cos(c);
    double im = b*Math.sin(c);
    return new Complex(re,im);
  }

  public static Complex log(Complex z)
  {
    // The imaginary part is phase(). A zero z makes Math.log return negative infinity for the real
    // part.
    double re = Math.log(z.abs());
    double im = z.phase();
    return new Complex(re,im);
  }

  /*************************************************/
  /* TRANSFORMATA FOURIER RAPIDA:                  */
  /*               n = 2^|isign|                   */
  /*               (isign<0) factori conjugati     */
  /*************************************************/

  public static Complex[] fft(Complex input[], int isign){

        // The absolute value of isign is log2 of the length, so isign=3 gives n=8, and input must
        // hold at least n elements. Only the sign of isign picks conjugated twiddles, and no
        // division by n is done for either sign.
        int m = Math.abs(isign);
        int n = 1;
        for (int i = 0; i < m; i++) n *= 2;

        /* Initializari */

        Complex[] z = new Complex[n];
        for (int i=0;i<n;i++){
          z[i] = input[i];
        }

        Complex t[] = new Complex[n];
        Complex w[] = new Complex[n/2];
        int r[] = new int[n];

        // Builds a 1-based bit-reversal table. For m=2 the passes give r = [1,3,2,4], which is the
        // 0-based reversal 0,2,1,3 plus one.
        r[0] = 1;
        int nt = 1;
        for (int l=0; l<m;l++){
          for (int ln = 0; ln < nt; ln++){
            int k = ln + nt;
            r[k] = 2*r[ln];
            r[ln] = r[k] - 1;
          }
          nt = 2*nt;
        }

        double theta = 2*Math.PI/n;

        // u is e^(i*2pi/n), and w[i] holds u^(i+1), so w[k-1] is u^k.
        Complex u = CMath.exp(new Complex(0,theta));

        int lm = nt/2;
        if (lm > 0) w[0] = u;
        for (int i=1;i<lm;i++){
          w[i] = CMath.mul(w[i-1],u);
        }

        // Scatters z into bit-reversed order. The first pass then puts the sums of adjacent pairs
        // in the lower half and their differences in the upper half.
        for (int i=0;i<n;i++){
          t[r[i]-1] = z[i];
        }

        for (int k=0;k <lm;k++){
          int klm = 2*k+1;
          int i1 = klm - 1;
          z[k] = CMath.add(t[i1],t[klm]);
          z[k+lm] = CMath.sub(t[i1],t[klm]);
        }

        // step between twiddle factors, halved on each pass
        int ls = lm;
        // Each later pass scales selected entries by a twiddle factor, copies z into t, and
        // repeats the same pairwise sum and difference.
        for (int l = 1; l < m; l++){
          int lt = ls+2;
          ls = ls/2;
          for (int ln= lt; ln <=n; ln+=2){
            int k = (ln-1)/(lt-2)*ls;
            int i1 = ln-1;
            Complex wj = w[k-1];
            if (isign < 0){ wj = CMath.conjg(wj); }
            z[i1] = CMath.mul(z[i1],wj);
          }
          for (int i=0; i < n;i++){
            t[i] = z[i];
          }
          for (int k=0;k<lm;k++){
            int klm = 2*k+1;
            int i1 = klm-1;
            z[k] = CMath.add(t[i1],t[klm]);
            z[k+lm] = CMath.sub(t[i1],t[klm]);
          }
        }
        return z;
    }

}
