/*
 * Numbers the glyphs of a font for output and passes those numbers to GlyphDrawer. getGlyphIndex
 * resolves a character through the font's char map and gives each distinct font glyph the next
 * number in first-use order, caching both mappings; glyphs without contours are skipped unless the
 * character is in U+0300 to U+036F. For an OpenType font, or when preferCharMap is set, the
 * constructor instead fills charCache from the cmap table with the font's own glyph indices, which
 * getGlyphIndex then returns from the cache. drawWithOptions draws every glyph for an OpenType
 * font built with shouldInitialize, and otherwise passes both caches to drawGlyphs.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.foundation.SortedIntObjectList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.cmap.CharLookup;
import com.aspose.note.internal.cmap.SegmentRanges;
import com.aspose.note.system.collections.Hashtable;

public class GlyphMapper
{
	private final SortedIntObjectList charCache = new SortedIntObjectList();
	private final SortedIntObjectList glyphIndexCache = new SortedIntObjectList();

	private final FontInfo font;

	private boolean useCmapOnly;

	public GlyphMapper(FontInfo font, boolean preferCharMap, boolean shouldInitialize)
	{
		this.font = font;
		this.useCmapOnly = shouldInitialize;

		if (font.getOpenType() || preferCharMap)
		{
			populateFromCmap();
		}
		else
		{
			getGlyphIndex('\uFFFF');
		}
	}

	public GlyphMapper(FontInfo font, boolean preferCharMap)
	{
		this(font, preferCharMap, false);
	}

	public int getGlyphIndex(char charCode)
	{
		Object index = charCache.get(charCode);
		if (index != null)
			return (Integer) index;

		// getGlyphOrDefault throws when the character, the default glyph and the space glyph are
		// all missing.
		Glyph glyph = font.getCharMap().getGlyphOrDefault(charCode);
		// empty glyphs are skipped unless they are combining diacritical marks
		if (glyph.getContourCount() == 0
				&& (charCode < ('\u0300') || charCode > ('\u036F')))
		{
			// The -1 result is not cached, so a character with an empty glyph is looked up again
			// on every call.
			return -1;
		}

		index = glyphIndexCache.get(glyph.getIndex());
		if (index != null)
		{
			charCache.add(charCode, index);
			return (Integer) index;
		}
		else
		{
			// The next number equals the count of distinct glyphs seen so far; characters whose
			// glyphs are G1, G2 and then G1 again get 0, 1 and 0, the last through the branch
			// above.
			int glyphNameIndex = glyphIndexCache.getCount();

			glyphIndexCache.add(glyph.getIndex(), glyphNameIndex);
			charCache.add(charCode, glyphNameIndex);

			return glyphNameIndex;
		}
	}

	public void draw(ByteStream stream, boolean hinted)
	{
		drawWithOptions(stream, hinted, false);
	}

	public void drawWithOptions(ByteStream stream, boolean hinted, boolean overlappingStrokes)
	{
		GlyphDrawer glyphDrawer = new GlyphDrawer();
		if (font.getOpenType() && useCmapOnly)
		{
			glyphDrawer.drawAllGlyphs(font, stream);
		}
		else
		{
			glyphDrawer.drawGlyphs(font, charCache, glyphIndexCache, stream, hinted, overlappingStrokes);
		}
	}

	public Hashtable getGlyphMapping()
	{
		GlyphDrawer glyphDrawer = new GlyphDrawer();
		return glyphDrawer.buildGlyphMap(font, glyphIndexCache, font.getPointSize());
	}

	public SortedIntObjectList getCharCache()
	{
		return charCache;
	}

	public FontInfo getFont()
	{
		return font;
	}

	private void populateFromCmap()
	{
		SegmentRanges segRanges = Casts.tryCast(font.getFontSource().getCharMapTable(), SegmentRanges.class);
		if (segRanges != null)
		{
			int segments = segRanges.getSegmentCount();
			for (int i = 0; i < segments; i++)
			{
				int startCode = segRanges.getStartCodes()[i];
				int endCode = segRanges.getEndCodes()[i];

				// Both bounds are inclusive and the loop variable is an int, so an end code of
				// 0xFFFF does not wrap around.
				for (int code = startCode; code <= endCode; code++)
				{
					char char_ = (char)code;
					Glyph glyph = font.getCharMap().getGlyphOrDefault(char_);
					// charCache then holds the font's glyph indices rather than the sequential
					// numbers getGlyphIndex assigns.
					charCache.add(char_, glyph.getIndex());
				}
			}
		}
		else
		{
			CharLookup lookup = Casts.tryCast(font.getFontSource().getCharMapTable(), CharLookup.class);
			if (lookup != null)
			{
				// The bound stops before 0xFFFF, so that character is never queried and the char
				// loop variable cannot wrap around.
				for (char ch = 0; ch < 0xFFFF; ch++)
				{
					int i = lookup.getGlyphIndex(ch);
					charCache.add(ch, i);
				}
			}
		}
	}
}
