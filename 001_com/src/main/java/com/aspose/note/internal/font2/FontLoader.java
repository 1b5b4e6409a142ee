package com.aspose.note.internal.font2;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.fonts2.TableEntry;
import com.aspose.note.internal.fonts2.TableKey;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the faces of a TrueType or OpenType font file (or collection) from a font source: the
 * descriptors that name them, and a face with its metrics and character map.
 */
public class FontLoader
{
	/**
	 * The tag a font collection file starts with. Any other first word means a single face at
	 * offset 0.
	 */
	private static final int TAG_TTCF = 0x74746366;

	/**
	 * One descriptor per full name (in each language) of every face of the source; the English
	 * ones are preferred.
	 */
	public FontDescriptor[] loadDescriptors(FontSource source)
	{
		ByteStream stream = source.openReader();
		try
		{
			BinaryReader reader = new BinaryReader(stream);
			java.util.List<FontDescriptor> result = new java.util.ArrayList<FontDescriptor>();
			for (long face : findFaces(reader))
			{
				NameTable names = readNames(reader, readDirectory(reader, face));
				FontDescriptor[] records = names.getNameRecords();
				// A face whose name table gives no records adds no descriptors.
				if (records == null)
				{
					continue;
				}
				// Name ID 4 is the full name, and 1033 is US English. Macintosh language 0 is
				// stored as 1033 by readNames.
				String english = names.getNameById(4, 1033);
				for (FontDescriptor descriptor : records)
				{
					descriptor.setSource(source);
					// Only the descriptor whose key equals the English full name is preferred.
					// buildSources lets it replace an earlier descriptor of the same key.
					descriptor.setPreferred(descriptor.getKey().equals(english));
					result.add(descriptor);
				}
			}
			return result.toArray(new FontDescriptor[0]);
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * The face of the source one of whose full names is key; null when there is none.
	 */
	public FontInfo loadFont(FontSource source, String key)
	{
		ByteStream stream = source.openReader();
		try
		{
			BinaryReader reader = new BinaryReader(stream);
			for (long face : findFaces(reader))
			{
				Hashtable tables = readDirectory(reader, face);
				NameTable names = readNames(reader, tables);
				String[] fullNames = names.getAllNames(4);
				// The key is matched against the full names in every language, not only English.
				if (fullNames != null && java.util.Arrays.asList(fullNames).contains(key))
				{
					// The first matching face is returned, and later faces are not read.
					return readFace(reader, tables, names, source);
				}
			}
			return null;
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * The face as the 002 font model reads it: same font data, the face of the same full name.
	 */
	static FontFile openFace(FontInfo font)
	{
		FontSource source = font.getGlyphSet();
		TableKey key;
		if (source instanceof FontFileSource)
		{
			// The key is built from the path or the bytes. Any other kind of source is read whole
			// into memory.
			key = new TableKey(((FontFileSource)source).getPath());
		}
		else if (source instanceof ByteArrayFontSource)
		{
			key = new TableKey(((ByteArrayFontSource)source).getData());
		}
		else
		{
			ByteStream stream = source.openReader();
			try
			{
				key = new TableKey(stream.readBytes(source.getLength()));
			}
			finally
			{
				stream.dispose();
			}
		}
		// Falls back to face 0 when no entry has the font's full name.
		for (TableEntry entry : TableEntry.read(key))
		{
			if (entry.getFullName().equals(font.getFullName()))
			{
				return new FontFile(key, entry.getFaceIndex());
			}
		}
		return new FontFile(key, 0);
	}

	/**
	 * Offsets of the faces: those a collection lists, else the one face at 0.
	 */
	static long[] findFaces(BinaryReader reader)
	{
		// Reads from the start: the tag, a skipped version field, the face count, then one offset
		// per face.
		reader.getStream().setPosition(0);
		if (reader.readInt32() != TAG_TTCF)
		{
			return new long[]{0};
		}
		reader.readInt32();
		long[] faces = new long[reader.readInt32()];
		for (int i = 0; i < faces.length; i++)
		{
			faces[i] = reader.readInt64();
		}
		return faces;
	}

	/**
	 * The table records of the face at the offset, by tag.
	 */
	static Hashtable readDirectory(BinaryReader reader, long face)
	{
		reader.getStream().setPosition(face + 4);
		int count = reader.readUInt32() & 0xFFFF;
		// Table records start 12 bytes after the face offset, past the offset table header.
		reader.getStream().setPosition(face + 12);
		Hashtable tables = new Hashtable();
		for (int i = 0; i < count; i++)
		{
			TableRecord record = new TableRecord(reader);
			// A tag that appears twice keeps its last record.
			tables.set_Item(record.tag, record);
		}
		return tables;
	}

	/**
	 * Moves the reader to the table; false when the face has none of that tag.
	 */
	static boolean seek(BinaryReader reader, Hashtable tables, String tag)
	{
		TableRecord record = (TableRecord)tables.get_Item(tag);
		if (record == null)
		{
			return false;
		}
		// The offset is taken as unsigned 32-bit.
		reader.getStream().setPosition(record.offset & 0xFFFFFFFFL);
		return true;
	}

	/**
	 * Windows and Unicode names are read as UTF-16, Macintosh ones as Mac Roman.
	 */
	static NameTable readNames(BinaryReader reader, Hashtable tables)
	{
		NameTable names = new NameTable();
		if (!seek(reader, tables, "name"))
		{
			throw new InvalidOperationException("The font has no name table.");
		}
		// String offsets in the name table are relative to the start of the table.
		long start = reader.getStream().getPosition();
		reader.readUInt32();
		int count = reader.readUInt32() & 0xFFFF;
		int stringOffset = reader.readUInt32() & 0xFFFF;
		int[][] records = new int[count][];
		// Each record has six 16-bit fields: platform, encoding, language, name ID, length and
		// offset.
		for (int i = 0; i < count; i++)
		{
			records[i] = new int[6];
			for (int j = 0; j < 6; j++)
			{
				records[i][j] = reader.readUInt32() & 0xFFFF;
			}
		}
		for (int[] record : records)
		{
			int platform = record[0];
			// Only Unicode (0), Macintosh (1) and Windows (3) names are read.
			if (platform != 0 && platform != 1 && platform != 3)
			{
				continue;
			}
			reader.getStream().setPosition(start + stringOffset + record[5]);
			byte[] text = reader.readBytes(record[4]);
			Charset charset = platform == 1 ? macRoman() : StandardCharsets.UTF_16BE;
			// Macintosh English is language 0; it counts as the English of the other platforms
			int language = platform == 1 && record[2] == 0 ? 1033 : record[2];
			names.setName(record[3], language, new String(text, charset).trim());
		}
		return names;
	}

	private static Charset macRoman()
	{
		try
		{
			// Falls back to ISO-8859-1 when the runtime has no Mac Roman charset, since forName
			// then throws.
			return Charset.forName("x-MacRoman");
		}
		catch (RuntimeException ex)
		{
			return StandardCharsets.ISO_8859_1;
		}
	}

	private static FontInfo readFace(BinaryReader reader, Hashtable tables, NameTable names, FontSource source)
	{
		FontInfo font = new FontInfo();
		font.readFrom(names);
		font.setGlyphSet(source);

		if (!seek(reader, tables, "head"))
		{
			throw new InvalidOperationException("The font has no head table.");
		}
		HeadTable head = new HeadTable(reader);
		int unitsPerEm = head.unitsPerEm & 0xFFFF;
		font.setUnitsPerEm(unitsPerEm);
		font.setPointSize(unitsPerEm);
		// Scales font units to a 1000-unit em. For example, 2048 units per em gives 0.48828125.
		font.setScale(1000f / unitsPerEm);
		// In macStyle, bit 0 is bold and bit 1 is italic. An OS/2 table replaces these below.
		int style = head.macStyle & 3;

		int ascender = 0;
		int descender = 0;
		int metricCount = 0;
		if (seek(reader, tables, "hhea"))
		{
			// Skips the version. The 26 bytes skipped below run from lineGap up to
			// numberOfHMetrics.
			reader.readInt32();
			ascender = reader.readInt16();
			descender = reader.readInt16();
			reader.readBytes(26);
			metricCount = reader.readUInt32() & 0xFFFF;
		}
		font.setAscent(ascender);
		// The hhea descender is negative, so it is stored as a positive descent.
		font.setDescent(-descender);

		int glyphCount = 0;
		if (seek(reader, tables, "maxp"))
		{
			glyphCount = new MaxpTable(reader).numGlyphs;
		}

		if (seek(reader, tables, "OS/2"))
		{
			OS2Table os2 = new OS2Table(reader);
			style = os2.getStyleFlags();
			font.setWeightClass(os2.weightClass);
			font.setWidthClass(os2.widthClass);
			font.setTypoAscender(os2.typoAscender);
			font.setTypoDescender(os2.typoDescender);
			font.setTypoLineGap(os2.typoLineGap);
			font.setStrikeoutPosition(os2.strikeoutPosition);
			font.setStrikeoutSize(os2.strikeoutSize);
			font.setXHeight(os2.xHeight);
			// A cap height of 0 falls back to the hhea ascender.
			font.setCapHeight(os2.capHeight != 0 ? os2.capHeight : ascender);
		}
		// a stem width from the weight: 400 (regular) gives 80, 700 (bold) 140
		font.setStemWidth(font.getWeightClass() / 5);
		font.setFaceIndex(style);
		font.setBold((style & 1) != 0);
		font.setFlags((short)style);

		if (seek(reader, tables, "post"))
		{
			// Skips the version and italicAngle (4 bytes each) to reach the underline fields.
			reader.readBytes(8);
			font.setUnderlinePosition(reader.readInt16());
			font.setUnderlineThickness(reader.readInt16());
		}

		// A 'CFF ' table marks CFF outlines, which have no loca or glyf tables.
		font.setOpenType(tables.containsKey("CFF "));

		if (!seek(reader, tables, "hmtx"))
		{
			throw new InvalidOperationException("The font has no horizontal metrics.");
		}
		// Room is made for at least numberOfHMetrics entries even when maxp is missing and
		// glyphCount is 0.
		HorizontalMetrics metrics = new HorizontalMetrics(reader, metricCount, Math.max(glyphCount, metricCount));
		if (!seek(reader, tables, "cmap"))
		{
			throw new InvalidOperationException("Cannot find a required cmap table.");
		}
		CmapTable cmap = new CmapTable(reader);
		font.setFontSource(cmap);
		GlyphCatalog catalog = cmap.mapCharacter(metrics);
		font.setCharMap(catalog);
		// An indexToLocFormat of 0 means 16-bit loca offsets.
		countContours(reader, tables, head.indexToLocFormat == 0, glyphCount, catalog, font.getOpenType());
		return font;
	}

	/**
	 * Gives every glyph of the catalog its number of contours from the glyph table: 0 for an empty
	 * glyph, -1 for one made of other glyphs. Glyphs of CFF outlines count as drawn (1).
	 */
	private static void countContours(BinaryReader reader, Hashtable tables, boolean shortOffsets, int glyphCount, GlyphCatalog catalog, boolean cff)
	{
		// Glyphs with no outline keep 0.
		int[] contours = new int[glyphCount];
		if (cff || !seek(reader, tables, "loca"))
		{
			java.util.Arrays.fill(contours, 1);
		}
		else
		{
			long[] offsets = new long[glyphCount + 1];
			for (int i = 0; i <= glyphCount; i++)
			{
				// Short loca offsets are stored halved, so they are doubled here.
				offsets[i] = shortOffsets ? (reader.readUInt32() & 0xFFFF) * 2L : reader.readInt64();
			}
			long glyf = ((TableRecord)tables.get_Item("glyf")).offset & 0xFFFFFFFFL;
			for (int i = 0; i < glyphCount; i++)
			{
				// Two equal consecutive offsets mean an empty glyph, whose contour count stays 0.
				if (offsets[i + 1] > offsets[i])
				{
					reader.getStream().setPosition(glyf + offsets[i]);
					// numberOfContours is the first field of a glyph. It is negative for a
					// composite glyph.
					contours[i] = reader.readInt16();
				}
			}
		}
		// Only characters up to U+FFFF are visited. Glyph indices at or above glyphCount are left
		// as they are.
		for (int c = 0; c <= 0xFFFF; c++)
		{
			Glyph glyph = catalog.getGlyph((char)c);
			if (glyph != null && glyph.getIndex() < glyphCount)
			{
				glyph.setContourCount(contours[glyph.getIndex()]);
			}
		}
		Glyph missing = catalog.getDefaultGlyph();
		if (missing != null && glyphCount > 0)
		{
			// The default glyph takes the contour count of glyph 0.
			missing.setContourCount(contours[0]);
		}
	}
}
