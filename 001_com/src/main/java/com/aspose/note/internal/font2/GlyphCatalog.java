/*
 * Maps characters to Glyph objects and resolves lookups through a chain of fallbacks. putGlyph
 * stores a glyph under a given character and addGlyph under the glyph's own char code. getGlyph
 * tries the exact character and then, when fallback is enabled, one character remapped by
 * SymbolFontUtils. getGlyphOrDefault and findGlyphByCode then fall back to the default glyph, then
 * to the space glyph, and throw when neither exists.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.SymbolFontUtils;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class GlyphCatalog
{
	private final Hashtable glyphsByChar = new Hashtable();
	private Glyph defaultGlyph;
	private boolean fallbackEnabled;

	public GlyphCatalog(boolean fallbackEnabled)
	{
		this.fallbackEnabled = fallbackEnabled;
	}

	public Glyph getGlyph(char charCode)
	{
		Glyph glyph = (Glyph)glyphsByChar.get_Item(charCode);

		if (glyph != null)
		{
			return glyph;
		}

		// Only one remapped key is tried, and a miss there returns null at once; the default glyph
		// is applied by getGlyphOrDefault, not here.
		if (fallbackEnabled)
		{
			if (SymbolFontUtils.isSymbolChar(charCode))
			{
				char SymbolChar = SymbolFontUtils.toSymbolChar(charCode);
				return (Glyph)glyphsByChar.get_Item(SymbolChar);
			}
			else
			{
				char MacRomanChar = SymbolFontUtils.toMacRomanChar(charCode);
				return (Glyph)glyphsByChar.get_Item(MacRomanChar);
			}
		}

		return null;
	}

	public void putGlyph(char charCode, Glyph glyph)
	{
		glyphsByChar.set_Item(charCode, glyph);
	}

	public int size()
	{
		return glyphsByChar.size();
	}

	public void addGlyph(Glyph glyph)
	{
		glyphsByChar.set_Item(glyph.getCharCode(), glyph);
	}

	public Glyph getDefaultGlyph()
	{
		return defaultGlyph;
	}

	public void setDefaultGlyph(Glyph defaultGlyph)
	{
		this.defaultGlyph = defaultGlyph;
	}

	public Glyph getGlyphOrDefault(char charCode)
	{
		Glyph glyph = getGlyph(charCode);
		if (glyph != null)
		{
			return glyph;
		}
		else
		{
			return getFallbackGlyph();
		}
	}

	/**
	 * Scans every stored glyph and matches on glyph index rather than on character; when several
	 * glyphs match, the first one the table enumerates wins.
	 */
	public Glyph findGlyphByCode(int code)
	{
		for (Object item : glyphsByChar.getValues())
		{
			Glyph glyph = (Glyph)item;
			if (glyph.getIndex() == code)
			{
				return glyph;
			}
		}

		return getFallbackGlyph();
	}

	private Glyph getFallbackGlyph()
	{
		Glyph defaultGlyph = this.defaultGlyph;
		if (defaultGlyph != null)
		{
			return defaultGlyph;
		}

		// This getGlyph call may itself use the remapped lookup when fallback is enabled.
		Glyph spaceGlyph = getGlyph(' ');
		if (spaceGlyph != null)
		{
			return spaceGlyph;
		}

		throw new InvalidOperationException("Cannot find a glyph for this character code.");
	}
}
