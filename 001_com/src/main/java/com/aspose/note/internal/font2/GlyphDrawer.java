package com.aspose.note.internal.font2;

import com.aspose.note.internal.fonts2.GlyphSerializer;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.SortedIntObjectList;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Generic.SortedList;
import com.aspose.note.system.collections.Hashtable;

import java.util.Arrays;

/**
 * Writes the font program of a face (whole, or the glyphs a text used) and reads glyph outlines.
 */
public class GlyphDrawer
{
	/**
	 * Writes the whole face as a font file of its own.
	 */
	public void drawAllGlyphs(FontInfo font, ByteStream stream)
	{
		// openFace selects the face with the same full name, or face 0 when none matches.
		new GlyphSerializer().writeFullFont(FontLoader.openFace(font), stream);
	}

	/**
	 * Writes a TrueType font of the glyphs of glyphIndexCache (font glyph index to new index),
	 * renumbered, with a cmap from charCache (character code to new index); hinted keeps the
	 * hinting programs, overlapping marks the glyphs as having overlapping contours.
	 */
	public void drawGlyphs(FontInfo font, SortedIntObjectList charCache, SortedIntObjectList glyphIndexCache, ByteStream stream,
			boolean hinted, boolean overlapping)
	{
		// Both caches are copied into sorted lists, with keys ascending.
		new GlyphSerializer().writeSubset(FontLoader.openFace(font), toSortedList(charCache), toSortedList(glyphIndexCache), stream, hinted, overlapping);
	}

	/**
	 * The outline of every glyph of glyphIndexCache, keyed by its new index, on an em of
	 * unitsPerEm font units.
	 */
	public Hashtable buildGlyphMap(FontInfo font, SortedIntObjectList glyphIndexCache, int unitsPerEm)
	{
		ByteStream stream = font.getGlyphSet().openReader();
		try
		{
			BinaryReader reader = new BinaryReader(stream);
			for (long face : FontLoader.findFaces(reader))
			{
				Hashtable tables = FontLoader.readDirectory(reader, face);
				String[] fullNames = FontLoader.readNames(reader, tables).getAllNames(4);
				// Only the face whose full names include the font's full name is used.
				if (fullNames == null || !Arrays.asList(fullNames).contains(font.getFullName()))
				{
					continue;
				}
				if (!FontLoader.seek(reader, tables, "head") || !tables.containsKey("loca") || !tables.containsKey("glyf"))
				{
					// A matching face without head, loca or glyf, such as a CFF face, gives an
					// empty map, and no further faces are tried.
					break;
				}
				// seek has already placed the reader at the head table.
				boolean shortOffsets = new HeadTable(reader).indexToLocFormat == 0;
				return new GlyphTable(reader, shortOffsets).loadGlyphs((TableRecord)tables.get_Item("loca"),
						(TableRecord)tables.get_Item("glyf"), glyphIndexCache, unitsPerEm);
			}
			// Without a matching face the map is empty.
			return new Hashtable();
		}
		finally
		{
			stream.dispose();
		}
	}

	private static SortedList<Integer, Integer> toSortedList(SortedIntObjectList list)
	{
		SortedList<Integer, Integer> result = new SortedList<Integer, Integer>();
		for (int i = 0; i < list.getCount(); i++)
		{
			// Every value must be an Integer, or the cast throws ClassCastException.
			result.put(list.getKey(i), (Integer)list.getValue(i));
		}
		return result;
	}
}
