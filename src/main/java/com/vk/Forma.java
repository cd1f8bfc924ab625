package com.vk;

public class Forma {

	String spaces = "                                      ";

	String zeros = "00000000000000000000000000000000000000";

	int totalWidth;

	int fractionDigits;

	double value;

	String formatted;

	int index;

	int mode;

	int padding;

	int scaleExponent;

	long scaledValue;

	double logValue;

	int exponent;

	String sign; // sign

	String digits; // unsigned number digits

	String exponentSign;

	String exponentDigits;

	String prefix;

	public Forma(double value, int totalWidth, int fractionDigits) {
		this.totalWidth = totalWidth;
		this.fractionDigits = fractionDigits;
		this.value = value;
	}

	public String getStr() {
		// fixed point formatting

		if (value == 0) { // value 0

			// totalWidth must be at least 2, and at most the length of spaces plus 2. Otherwise
			// substring throws.
			formatted = spaces.substring(0, totalWidth - 2) + "0."; // return
																	// fixed
																	// 0.

		} else {
			// Six characters are reserved: sign, leading digit, point, exponent sign and two
			// exponent digits. With width 12 and 3 fraction digits there are 3 pad spaces, e.g. "
			// 1.235+02".
			padding = totalWidth - fractionDigits - 6;
			if (padding < 0) { // totalWidth is too small
				formatted = spaces.substring(0, totalWidth - 1) + "*"; // overflow, return ...*
			} else {
				if (value < 0) { // handle the sign
					sign = "-";
				} else {
					sign = " ";
				}
				logValue = Math.log(Math.abs(value)) / Math.log(10); // get decimal
															// exponent
				exponent = (int) Math.floor(logValue); // floor for negative
														// numbers also
				if ((logValue - exponent) > 0.999999999) {
					exponent = exponent + 1; // rounding
				}
				scaleExponent = fractionDigits - exponent; // scale to get
															// wanted
															// fractionDigits
				scaledValue = Math.round(Math.abs(value) * Math.pow(10, scaleExponent));
				// scaledValue should have fractionDigits+1 digits. Rounding 9.9996 to 3 places
				// gives 10000, which carries into a new leading digit.
				digits = "" + scaledValue;
				if (digits.length() > fractionDigits + 1) {
					exponent = exponent + 1;
				}
				if (exponent < 0) { // exponent sign
					exponentSign = "-";
					exponent = -exponent; // use absolute value for digits...
											// (see next convert)
				} else {
					exponentSign = "+";
				}
				if (exponent < 10) { // exponent two digits
					exponentDigits = "0" + exponent;
				} else {
					exponentDigits = "" + exponent;
				}
				formatted = spaces.substring(0, padding) + sign + digits.substring(0, 1) + "." + digits.substring(1, fractionDigits + 1)
						+ exponentSign + exponentDigits;
			} // output formatted
		} // value 0
		return formatted;
	}

	public String getEStr() {
		// E-like formatting

		if (value == 0) { // value 0

			formatted = spaces.substring(0, totalWidth - 2) + "0."; // return
																	// fixed
																	// 0.

		} else {
			// Seven characters are reserved here because the exponent marker is "E+" or "E-"
			// rather than a single sign character.
			padding = totalWidth - fractionDigits - 7;
			if (padding < 0) { // totalWidth is too small
				formatted = spaces.substring(0, totalWidth - 1) + "*"; // overflow, return ...*
			} else {
				if (value < 0) { // handle the sign
					sign = "-";
				} else {
					sign = " ";
				}
				logValue = Math.log(Math.abs(value)) / Math.log(10); // get decimal
															// exponent
				exponent = (int) Math.floor(logValue); // floor for negative
														// numbers also
				if ((logValue - exponent) > 0.999999999) {
					exponent = exponent + 1; // rounding
				}
				scaleExponent = fractionDigits - exponent; // scale to get
															// wanted
															// fractionDigits
				scaledValue = Math.round(Math.abs(value) * Math.pow(10, scaleExponent));
				digits = "" + scaledValue;
				if (digits.length() > fractionDigits + 1) {
					exponent = exponent + 1; // rounding carried into a new leading digit
				}
				if (exponent < 0) { // exponent sign
					exponentSign = "E-";
					exponent = -exponent; // use absolute value for digits...
											// (see next convert)
				} else {
					exponentSign = "E+";
				}
				if (exponent < 10) { // exponent two digits
					exponentDigits = "0" + exponent;
				} else {
					exponentDigits = "" + exponent;
				}
				formatted = spaces.substring(0, padding) + sign + digits.substring(0, 1) + "." + digits.substring(1, fractionDigits + 1)
						+ exponentSign + exponentDigits;
			}
		} // output formatted
		return formatted;
	}

	public String getSStr() {
		// "scientific" type but without padding (no left blanks)

		if (value == 0) { // value 0

			formatted = "0."; // return fixed 0.

		} else {
			if (value < 0) { // handle the sign
				sign = "-";
			} else {
				sign = " ";
			}
			logValue = Math.log(Math.abs(value)) / Math.log(10); // get decimal
														// exponent
			exponent = (int) Math.floor(logValue); // floor for negative
													// numbers also
			if ((logValue - exponent) > 0.999999999) {
				exponent = exponent + 1; // rounding
			}
			scaleExponent = fractionDigits - exponent; // scale to get wanted
														// fractionDigits
			scaledValue = Math.round(Math.abs(value) * Math.pow(10, scaleExponent));
			digits = "" + scaledValue;
			if (digits.length() > fractionDigits + 1) {
				exponent = exponent + 1; // rounding carried into a new leading digit
			}
			if (exponent < 0) { // exponent sign
				exponentSign = "-";
				exponent = -exponent; // use absolute value for digits... (see
										// next convert)
			} else {
				exponentSign = "+";
			}
			if (exponent < 10) { // exponent two digits
				exponentDigits = "0" + exponent;
			} else {
				exponentDigits = "" + exponent;
			}
			formatted = sign + digits.substring(0, 1) + "." + digits.substring(1, fractionDigits + 1) + exponentSign + exponentDigits;
		}
		return formatted;
	}

	public String getStrf() {
		// fixed point formatting, a la printf
		// of course, nobody likes this format ;(

		if (Math.round(Math.abs(value) * Math.pow(10, fractionDigits)) < 1) { // check
																				// value
																				// 0
																				// with
																				// regard
																				// to
																				// precision

			formatted = spaces.substring(0, totalWidth - 2) + "0."; // return
																	// fixed
																	// 0.

		} else {
			if (value < 0) { // handle the sign
				sign = "-";
			} else {
				sign = " ";
			}
			logValue = Math.log(Math.abs(value)) / Math.log(10); // get decimal
														// exponent
			exponent = (int) Math.floor(logValue); // floor for negative
													// numbers also
			if ((logValue - exponent) > 0.999999999) {
				exponent = exponent + 1; // rounding
			}
			// For values at least 1, all integer digits come first. 123.456 with 2 fraction digits
			// gives "12346", which splits as "123" and "46".
			scaledValue = Math.round(Math.abs(value) * Math.pow(10, fractionDigits)); // rounding
																			// is
																			// here!
			digits = "" + scaledValue;
			// Rounding can carry into a new leading digit. With 2 fraction digits, 0.096 becomes
			// 10, so the value is treated as 0.10 rather than 0.010.
			if (digits.length() > exponent + fractionDigits + 1) {
				exponent = exponent + 1; // increase exponent since scaledValue
											// has
											// string length greater
											// exponent + fractionDigits + 1
			}
			if (exponent >= 0) {
				padding = totalWidth - fractionDigits - 3 - exponent;
				if (padding < 0) { // totalWidth is too small
					formatted = spaces.substring(0, totalWidth - 1) + "*"; // overflow,
																			// return
																			// ...*
				} else {
					prefix = spaces.substring(0, padding) + sign + digits.substring(0, exponent + 1);
					formatted = prefix + " ";
					if (fractionDigits > 0) {
						// The fraction ends at totalWidth - padding - 2, which equals exponent + 1
						// + fractionDigits.
						formatted = prefix + "." + digits.substring(exponent + 1, totalWidth - padding - 2);
					}
				}
			} else {
				exponent = -exponent; // absolute value
				padding = totalWidth - exponent - 2 - digits.length(); // fractionDigits
																		// is
																		// already
																		// exhausted
																		// (puts
																		// at
																		// least
																		// 0
																		// before
																		// .)
				if (padding < 0) { // totalTwidth is too small
					formatted = spaces.substring(0, totalWidth - 2) + "0."; // return
																			// fixed
																			// 0.
																			// (nothing
																			// else
																			// meaningful
																			// can
																			// be
																			// found)
				} else {
					// Leading zeros after the point are exponent-1 long. For example, 0.05 with 3
					// fraction digits gives " 0.050".
					formatted = spaces.substring(0, padding) + sign + "0." + zeros.substring(0, exponent - 1) + digits;
				}
			}
		} // not 0
		return formatted;
	}

	public String getSStrf() {

		// "printf" type but without padding (no left blanks)
		// the way printf works is ugly

		if (value == 0) { // value 0

			formatted = "0."; // return fixed 0.

		} else {
			if (value < 0) { // handle the sign
				sign = "-";
			} else {
				sign = " ";
			}
			logValue = Math.log(Math.abs(value)) / Math.log(10); // get decimal
														// exponent
			exponent = (int) Math.floor(logValue); // floor for negative
													// numbers also
			if ((logValue - exponent) > 0.999999999) {
				exponent = exponent + 1; // rounding
			}
			scaledValue = Math.round(Math.abs(value) * Math.pow(10, fractionDigits)); // rounding
																			// is
																			// here!
			digits = "" + scaledValue;
			if (digits.length() > exponent + fractionDigits + 1) {
				exponent = exponent + 1; // rounding carried into a new leading digit
			}

			if (exponent >= 0) {
				formatted = sign + digits.substring(0, exponent + 1);
				if (fractionDigits > 0) {
					formatted = formatted + "." + digits.substring(exponent + 1, exponent + fractionDigits + 1);
				}
			} else {
				exponent = -exponent; // absolute value
				formatted = sign + "0." + zeros.substring(0, exponent - 1) + digits;
			}
		} // not 0
		return formatted;
	}
}
