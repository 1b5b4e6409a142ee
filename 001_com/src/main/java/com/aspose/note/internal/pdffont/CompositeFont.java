package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.fonts2.CharToGlyphMap;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

import java.util.Map;
import java.util.TreeMap;

/**
 * A composite (Type 0) font over an embedded subset of a TrueType face: the text is written as
 * two-byte glyph numbers of the subset (Identity-H), and a ToUnicode map gives the characters back
 * to text extraction.
 */
public class CompositeFont extends PdfFont
{
	private final CharToGlyphMap glyphs;
	private final DescendantFont descendant;

	public CompositeFont(DocumentContext owner, int style, FontFile face)
	{
		super(owner, style, face);
		this.glyphs = new CharToGlyphMap(face, false);
		this.descendant = new DescendantFont(owner);
		// The tag follows the object number, so number 27 gives "AAAABB".
		this.baseFontName = subsetTag(getObjectNumber()) + "+" + face.getPostScriptName();
	}

	/**
	 * Six capital letters that name the subset, as PDF asks of subset fonts.
	 */
	private static String subsetTag(int number)
	{
		char[] tag = new char[6];
		for (int i = 5; i >= 0; i--)
		{
			// Base 26, with the last letter the least significant.
			tag[i] = (char)('A' + number % 26);
			number /= 26;
		}
		return new String(tag);
	}

	@Override
	public boolean encodeTo(String text, PdfPrimitiveWriter writer)
	{
		boolean complete = true;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			int glyph = glyphs.getGlyphIndex(c);
			if (glyph < 0)
			{
				// nothing to show: a character whose glyph takes no space
				continue;
			}
			// A character missing from the face's map makes the result false, though its glyph
			// number is still written.
			complete &= fontData.getGlyphMap().findGlyph(c) != null;
			// Two bytes per glyph, matching Identity-H and the <0000> <FFFF> code space.
			writer.writeUInt16(glyph);
		}
		return complete;
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		MemoryStream subset = new MemoryStream();
		glyphs.writeTo(subset, false);
		FontDescriptor descriptor = new FontDescriptor(document, fontData, baseFontName, true, style,
				new FontStream(document, subset.toArray()));
		ContentStreamWriter toUnicode = createToUnicode();

		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Font");
		writer.writeEntry("/Subtype", "/Type0");
		writer.writeEntry("/BaseFont", "/" + baseFontName);
		writer.writeEntry("/Encoding", "/Identity-H");
		writer.writeEntry("/DescendantFonts", "[" + descendant.getReference() + "]");
		writer.writeEntry("/ToUnicode", toUnicode.getReference());
		writer.endDictionary();
		writer.endObject();

		// The descriptor only exists inside write, so it is set just before the descendant writes
		// its reference. The references above are valid already, because numbers are taken at
		// creation.
		descendant.descriptor = descriptor;
		descendant.write(writer);
		descriptor.write(writer);
		toUnicode.write(writer);
	}

	/**
	 * Subset glyph number to the first character shown with it.
	 */
	private TreeMap<Integer, Character> usedGlyphs()
	{
		TreeMap<Integer, Character> result = new TreeMap<Integer, Character>();
		// Several characters can share a glyph. The first one met in the map's order is the one
		// kept.
		for (Map.Entry<Integer, Integer> entry : glyphs.getCharToIndex().entrySet())
		{
			if (!result.containsKey(entry.getValue()))
			{
				result.put(entry.getValue(), (char)(int)entry.getKey());
			}
		}
		return result;
	}

	private ContentStreamWriter createToUnicode()
	{
		TreeMap<Integer, Character> used = usedGlyphs();
		ContentStreamWriter stream = new ContentStreamWriter(document);
		stream.writeTextLine("/CIDInit /ProcSet findresource begin");
		stream.writeTextLine("12 dict begin");
		stream.writeTextLine("begincmap");
		stream.writeTextLine("/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def");
		stream.writeTextLine("/CMapName /Adobe-Identity-UCS def");
		stream.writeTextLine("/CMapType 2 def");
		stream.writeTextLine("1 begincodespacerange");
		stream.writeTextLine("<0000> <FFFF>");
		stream.writeTextLine("endcodespacerange");
		int count = 0;
		StringBuilder block = new StringBuilder();
		// Glyph 0, the TrueType .notdef glyph, gets no text mapping. This removes it only from
		// this copy, so the widths still list it.
		used.remove(0);
		for (Map.Entry<Integer, Character> entry : used.entrySet())
		{
			block.append(String.format("<%04X> <%04X>\n", entry.getKey(), (int)entry.getValue()));
			// at most 100 entries in one bfchar block
			if (++count % 100 == 0 || count == used.size())
			{
				// A remainder of 0 marks a full block of 100.
				stream.writeTextLine((count % 100 == 0 ? 100 : count % 100) + " beginbfchar");
				stream.writeText(block.toString());
				stream.writeTextLine("endbfchar");
				block.setLength(0);
			}
		}
		stream.writeTextLine("endcmap");
		stream.writeTextLine("CMapName currentdict /CMap defineresource pop");
		stream.writeTextLine("end");
		stream.writeTextLine("end");
		return stream;
	}

	/**
	 * The CIDFontType2 font the composite font is made of: glyph numbers are the subset's glyph
	 * indices, with their widths.
	 */
	private final class DescendantFont extends PdfElement
	{
		private FontDescriptor descriptor;

		DescendantFont(DocumentContext owner)
		{
			super(owner);
		}

		@Override
		public void write(PdfDictionaryWriter writer)
		{
			StringBuilder widths = new StringBuilder("[");
			for (Map.Entry<Integer, Character> entry : usedGlyphs().entrySet())
			{
				// Each glyph gets its own one-width array, measured from the first character shown
				// with it.
				widths.append(entry.getKey()).append(" [").append(formatNumber(getCharWidth(entry.getValue()))).append("] ");
			}
			widths.append("]");
			writer.beginObject(this);
			writer.beginDictionary();
			writer.writeEntry("/Type", "/Font");
			writer.writeEntry("/Subtype", "/CIDFontType2");
			writer.writeEntry("/BaseFont", "/" + baseFontName);
			writer.writeEntry("/CIDSystemInfo", "<< /Registry (Adobe) /Ordering (Identity) /Supplement 0 >>");
			writer.writeEntry("/FontDescriptor", descriptor.getReference());
			writer.writeEntry("/W", widths.toString());
			// Identity makes each CID the subset glyph index itself.
			writer.writeEntry("/CIDToGIDMap", "/Identity");
			writer.endDictionary();
			writer.endObject();
		}
	}
}
