/*
 * Static helpers with no shared state beyond a fixed font-name table: class-location lookup,
 * double-to-int clamping, fixed-width hex and decimal text (all through padLeft), #rrggbb colours,
 * RSA public keys from Base64 parts, and tests against Java's five logical font families.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.core.StringFormatter;

import java.awt.Font;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

public class CommonUtils {
	public static String getClassLocation(Class<?> clazz) {
		// Strips the class's own resource path from its URL, so com.x.Y at
		// file:/app/classes/com/x/Y.class gives file:/app/classes; if the resource is not found,
		// getResource returns null and this throws NullPointerException.
		String classResource = "/" + clazz.getName().replace('.', '/') + ".class";
		URL resUrl = clazz.getResource(classResource);
		String resUrlString = resUrl.toString();
		return resUrlString.substring(0, resUrlString.length() - classResource.length());
	}

	public static String getPackageName(Class<?> clazz) {
		String location = getClassLocation(clazz);
		// Takes the text between the first and last '/', so file:/app/classes gives app.
		return location.substring(location.indexOf('/') + 1, location.lastIndexOf('/'));
	}

	public static int toInt32(double d) {
		// Larger values become Integer.MIN_VALUE; Java's cast truncates the rest toward zero and
		// maps NaN to 0.
		return d > 2147483647.0D ? -2147483648 : (int) d;
	}

	public static int compareInts(int int1, int int2) {
		if (int1 < int2)
			return -1;
		if (int1 == int2) {
			return 0;
		}

		return 1;
	}

	/**
	 * (255, 8, 300) gives #ff082c, since wider values keep only their last two hex digits.
	 */
	public static String toHexColor(int r_int, int g_int, int b_int) {
		String r_hex = toHex(r_int, 2);
		String g_hex = toHex(g_int, 2);
		String b_hex = toHex(b_int, 2);

		return "#" + r_hex + g_hex + b_hex;
	}

	public static String toHex(int value, int digitsCnt) {
		assert (digitsCnt > 0);

		String valueHex = Integer.toHexString(value);

		return padLeft(valueHex, digitsCnt);
	}

	public static String toDecimal(int value, int digitsCnt) {
		assert (digitsCnt > 0);

		String valueString = Integer.toString(value);

		return padLeft(valueString, digitsCnt);
	}

	// Pads with zeros on the left, or keeps only the last characters when too long.
	private static String padLeft(String str, int pad) {
		String res;
		int initail_len = str.length();
		if (initail_len == pad) {
			res = str;
		} else if (initail_len < pad) {
			String padStr = StringFormatter.repeat('0', pad - initail_len);
			res = padStr + str;
		} else {
			// For example 1a2b with pad 2 becomes 2b.
			res = str.substring(initail_len - pad, initail_len);
		}
		return res;
	}

	private static String[] standardFontNames = new String[] { "Dialog", "DialogInput", "Monospaced",
																											"Serif", "SansSerif" };

	/**
	 * signum 1 reads the bytes as unsigned magnitudes, so a set top bit cannot make the modulus or
	 * exponent negative.
	 */
	public static PublicKey createPublicKey(String modStr, String expStr) throws Exception {
		byte[] expBytes = Convert.fromBase64String(expStr);
		byte[] modBytes = Convert.fromBase64String(modStr);

		byte[] stripExpBytes = stripLeadingZeros(expBytes);
		byte[] stripModBytes = stripLeadingZeros(modBytes);

		BigInteger exponent = new BigInteger(1, stripExpBytes);
		BigInteger modulus = new BigInteger(1, stripModBytes);

		RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, exponent);

		PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(spec);

		return pubKey;
	}

	/**
	 * {0, 0, 5, 0} gives {5, 0}, an all-zero array gives an empty one, and an array without a
	 * leading zero is returned as is.
	 */
	private static byte[] stripLeadingZeros(byte[] a) {
		int lastZero = -1;
		for (int i = 0; i < a.length; i++) {
			if (a[i] == 0)
				lastZero = i;
			else
				break;
		}
		lastZero++;
		byte[] result;
		if (lastZero > 0) {
			result = new byte[a.length - lastZero];
			System.arraycopy(a, lastZero, result, 0, result.length);
		} else {
			result = a;
		}
		return result;
	}

	public static boolean isStandardFontName(String fontName) {
		for (String standardFontName : standardFontNames) {
			if (fontName.equals(standardFontName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isStandardFont(Font font) {
		if (font == null)
			return false;

		// Uses the family name, so bold or italic faces of a logical font still match.
		String fontName = font.getFamily();

		return isStandardFontName(fontName);
	}
}
