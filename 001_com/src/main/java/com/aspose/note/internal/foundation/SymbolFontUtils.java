/*
 * Name checks and character remapping for symbol fonts. The methods detect symbol font names by
 * substring and map a few legacy font names to current ones. They also move characters between the
 * private-use range U+F020 to U+F0FF and 0x20 to 0xFF, and offer a Mac OS Roman lookup for single
 * characters. All methods are static and keep no state.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;

public class SymbolFontUtils
{

	/**
	 * Any occurrence of a listed name counts, so "Wingdings 2" or "Symbol MT" also match.
	 */
	public static boolean isSymbolFont(String name)
	{
		return
			0 <= StringHelper.indexOf(name, "Symbol") ||
			0 <= StringHelper.indexOf(name, "Webdings") ||
			0 <= StringHelper.indexOf(name, "Wingdings") ||
			0 <= StringHelper.indexOf(name, "Dingbats");
	}

	/**
	 * Only exact matches are replaced. Any other name, including null, is returned unchanged.
	 */
	public static String mapLegacyFontName(String name)
	{
		if ("Helv".equals(name))
		{
			name = "Arial";
		}
		else if ("Tms Rmn".equals(name))
		{
			name = "Times New Roman";
		}
		else if ("MS Serif".equals(name))
		{
			name = "Times New Roman";
		}
		else if ("MS Sans Serif".equals(name))
		{
			name = "Microsoft Sans Serif";
		}
		else if ("Courier".equals(name))
		{
			name = "Courier New";
		}
		return name;
	}

	/**
	 * U+F041 gives U+0041, while U+F01F lies outside the range and is returned as is.
	 */
	public static char mapSymbolChar(char ch)
	{
		// shift characters in U+F020..U+F0FF down by 0xF000
		return (isSymbolPuaChar(ch)) ? (char)(ch - 0xf000) : ch;
	}

	/**
	 * text must not be null; each char maps to exactly one char, so the length is kept.
	 */
	public static String mapSymbolString(String text)
	{
		StringBuilderWrapper sb = new StringBuilderWrapper(text.length());

		for (int i = 0; i < text.length(); i++)
		{
			sb.append(mapSymbolChar(text.charAt(i)));
		}

		return sb.toString();
	}

	public static boolean isSymbolPuaChar(char ch)
	{
		return ch >= 0xf020 && ch <= 0xf0ff;
	}

	/**
	 * There is no range check. For 0x20 to 0xFF this is the inverse of mapSymbolChar: 'A' gives
	 * U+F041.
	 */
	public static char toSymbolPuaChar(char ch)
	{
		return (char)(ch + 0xf000);
	}

	public static boolean isSymbolChar(char ch)
	{
		return isSymbolPuaChar(ch);
	}

	public static char toSymbolChar(char ch)
	{
		return mapSymbolChar(ch);
	}

	/**
	 * The Mac OS Roman code of the character (for fonts with only a Macintosh cmap); characters
	 * that code page lacks are returned unchanged.
	 */
	public static char toMacRomanChar(char ch)
	{
		// Codes below 0x80 are the same in Mac OS Roman, so the charset lookup is skipped.
		if (ch < 0x80)
		{
			return ch;
		}
		// A new encoder is made on each call, so no encoder state is shared between calls.
		java.nio.charset.CharsetEncoder encoder = java.nio.charset.Charset.forName("x-MacRoman").newEncoder();
		if (!encoder.canEncode(ch))
		{
			return ch;
		}
		try
		{
			// The single encoded byte is masked to 0..255 so that high codes do not become
			// negative before the cast to char.
			return (char) (encoder.encode(java.nio.CharBuffer.wrap(new char[] { ch })).get() & 0xFF);
		}
		catch (java.nio.charset.CharacterCodingException e)
		{
			return ch;
		}
	}
}
