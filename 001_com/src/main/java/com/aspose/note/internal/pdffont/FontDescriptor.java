package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;

/**
 * The metrics and kind of a font's face, with the embedded font program when there is one.
 * Measures are in glyph space (thousandths of the em).
 */
public class FontDescriptor extends PdfElement
{
	private final FontFile face;
	private final String fontName;
	private final boolean symbolic;
	private final int style;
	private final PdfElement fontFile;

	/**
	 * symbolic marks a font whose characters are not those of the standard Latin set (all
	 * composite fonts); style is the style asked for (bit 2 italic); fontFile is the stream of the
	 * embedded TrueType program, or null.
	 */
	public FontDescriptor(DocumentContext owner, FontFile face, String fontName, boolean symbolic, int style, PdfElement fontFile)
	{
		super(owner);
		this.face = face;
		this.fontName = fontName;
		this.symbolic = symbolic;
		this.style = style;
		this.fontFile = fontFile;
	}

	private float scale(int fontUnits)
	{
		// At 2048 units per em, 1024 units scale to 500.
		return fontUnits * 1000f / face.getUnitsPerEm();
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		// Exactly one of these two flags is set, chosen by symbolic.
		int flags = symbolic ? 4 : 32;
		if (face.isFixedPitch())
		{
			flags |= 1;
		}
		if (face.isSerif())
		{
			flags |= 2;
		}
		// Italic comes either from the requested style or from a nonzero italic angle in the face.
		if ((style & 2) != 0 || face.getItalicAngle() != 0f)
		{
			flags |= 64;
		}
		int[] box = face.getBoundingBox();
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/FontDescriptor");
		writer.writeEntry("/FontName", "/" + fontName);
		writer.writeNumber("/Flags", flags);
		writer.writeFloatArrayEntry("/FontBBox", new float[]{scale(box[0]), scale(box[1]), scale(box[2]), scale(box[3])});
		writer.writeNumber("/ItalicAngle", face.getItalicAngle());
		writer.writeNumber("/Ascent", scale(face.getAscender()));
		writer.writeNumber("/Descent", scale(face.getDescender()));
		writer.writeNumber("/CapHeight", scale(face.getCapHeight()));
		// a stem width from the weight: 400 (regular) gives 80, 700 (bold) 140
		writer.writeNumber("/StemV", Math.max(50, face.getWeightClass() / 5));
		if (fontFile != null)
		{
			writer.writeEntry("/FontFile2", fontFile.getReference());
		}
		writer.endDictionary();
		writer.endObject();
		// The font program is written after the descriptor closes, and its reference was already
		// valid.
		if (fontFile != null)
		{
			fontFile.write(writer);
		}
	}
}
