/*
 * Static helpers: locating a class's resource root, zero-padded hex and decimal formatting,
 * three-way integer comparison, a clamping double-to-int cast and building an RSA public key from
 * encoded modulus and exponent strings.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.StringHelper;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

class CodeUtils
{
	/**
	 * Builds a resource path such as /a/b/C.class, asks the class for that resource URL and cuts
	 * the path off the end, so file:/x/y/classes/a/b/C.class yields file:/x/y/classes. A missing
	 * resource makes getResource return null and toString throw.
	 */
	public static String getClassLocation(Class type)
	{
		String className = type.getName();
		className = className.replace('.', '/');
		String classFileName = "/" + className + ".class";
		String classLocation = type.getResource(classFileName).toString();

		classLocation = classLocation.substring(0, classLocation.length() - classFileName.length());

		return classLocation;
	} // getClassLocation

	public static String getPackagePath(Class type)
	{
		String classLocation = getClassLocation(type);

		// Keeps the text between the first and last slash, e.g. file:/x/y/classes gives x/y; a
		// location with no slash throws from substring.
		return classLocation.substring(classLocation.indexOf('/') + 1, classLocation.lastIndexOf('/'));

	} // getPackagePath

	/**
	 * Java's cast covers the remaining cases: NaN becomes 0 and values below Integer.MIN_VALUE
	 * become Integer.MIN_VALUE.
	 */
	public static int toIntSafe(double value)
	{
		// Values above Integer.MAX_VALUE map to Integer.MIN_VALUE
		return value > Integer.MAX_VALUE ? Integer.MIN_VALUE : (int)value;
	}

	// Compares two integers
	public static int compareInts(int a, int b)
	{
		// Returns exactly -1, 0 or +1 instead of a - b, which avoids overflow for operands of
		// opposite sign.
		return a < b ? -1 : a == b ? 0 : +1;
	}


	public static String toHexColor(int r, int g, int b)
	{
		// Two digits per component, so 10, 255 and 256 give 0a, ff and 00, because padLeft keeps
		// only the last two digits of a longer value.
		String red = toHex(r, 2), green = toHex(g, 2), blue = toHex(b, 2);
		return "#" + red + green + blue;
	}

	public static String toHex(int value, int n)
	{
		assert n > 0;
		String hex = Integer.toHexString(value);

		return padLeft(hex, n);
	}

	public static String toDecimal(int value, int n)
	{
		assert n > 0;
		String decimal = Integer.toString(value);

		return padLeft(decimal, n);
	}

	/**
	 * Pads with leading zeros or keeps the rightmost n characters, e.g. 7 with n=3 gives 007 and
	 * 12345 with n=3 gives 345.
	 */
	private static String padLeft(String text, int n)
	{
		int len = text.length();
		if (len == n)
		{
			return text;
		}
		else if (len < n)
		{
			return StringHelper.repeat('0', n - len) + text;
		}
		else
		{
			return text.substring(len - n, len);
		}
	}
	
	public static PublicKey createRsaPublicKey(String strModulus, String strExponent) throws Exception
	{
		byte[] modulusBytes = Convert.decodeBytes(strModulus);
		byte[] exptBytes = Convert.decodeBytes(strExponent);
		
		modulusBytes = stripLeadingZeros(modulusBytes);
		exptBytes = stripLeadingZeros(exptBytes);
		
		BigInteger modulus = new BigInteger(1, modulusBytes);
		BigInteger publicExp = new BigInteger(1, exptBytes);
		RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(modulus, publicExp);
		return KeyFactory.getInstance("RSA").generatePublic(pubKeySpec);
	}
	
	private static byte[] stripLeadingZeros(byte[] array)
	{
		// Remove leading zero bytes
		int offset = -1;
		// offset ends at the index of the last leading zero, and the +1 turns it into a count:
		// {0,0,5,0} gives 2 and the copy {5,0}; an all-zero array becomes empty, and an empty
		// array is returned unchanged.
		for(int i = 0; i < array.length; i++)
		{
			if(array[i] != 0)
				break;
			else 
				offset = i;
		}
		offset++;
		if(offset > 0)
		{
			byte[] copy = new byte[array.length - offset];
			System.arraycopy(array, offset, copy, 0, copy.length);
			array = copy;
		}
		
		return array;
	}
}
