package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.fonts.Typeface;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfElement;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

/**
 * A font resource of a PDF document, made from the TrueType face text was laid out with. The text
 * shown with it is encoded by encodeTo; write puts the font's objects into the document.
 */
public abstract class PdfFont extends PdfElement
{
	protected final DocumentContext document;
	protected final FontFile fontData;
	/** The style asked for (bits 1 bold, 2 italic), which the face itself may lack. */
	protected final int style;
	protected String baseFontName;

	protected PdfFont(DocumentContext owner, int style, FontFile source)
	{
		super(owner);
		this.document = owner;
		this.fontData = source;
		this.style = style;
		// Subclasses may replace this with a standard font name or with a name carrying a style
		// suffix.
		this.baseFontName = source.getPostScriptName();
	}

	/**
	 * The font for text in the typeface: typeClass 0 (an embeddable TrueType face) embeds the
	 * glyphs used as a composite font, so any character can be shown; 1 (a TrueType face whose
	 * licence forbids embedding) names the face as a simple TrueType font; 2 and 3 (other faces)
	 * use the standard font of the same kind. The fonts are outlines, so the target resolution
	 * changes none of them.
	 */
	public static PdfFont create(DocumentContext owner, int style, Typeface typeface, int typeClass, int dpi)
	{
		FontFile face = typeface.getFontFile();
		// Any class other than 0 and 1, unknown ones included, falls to the standard font.
		switch (typeClass)
		{
			case 0:
				return new CompositeFont(owner, style, face);
			case 1:
				return new TrueTypeFont(owner, style, face);
			default:
				return new StandardFont(owner, style, face);
		}
	}

	@Override
	public int getObjectType()
	{
		return 1;
	}

	/**
	 * Writes the text as the bytes of a PDF string in this font's encoding (escaped, without the
	 * parentheses) and notes the characters used. Returns false when some character has no glyph
	 * in the font (it is shown as the missing glyph).
	 */
	public abstract boolean encodeTo(String text, PdfPrimitiveWriter writer);

	/**
	 * Advance width of the character in glyph space (thousandths of the em).
	 */
	protected float getCharWidth(char c)
	{
		// Scales font units to the 1000-unit glyph space; e.g. an advance of 1024 in a 2048-unit
		// em gives 500.
		return fontData.getGlyphMap().getGlyph(c).getAdvanceWidth() * 1000f / fontData.getUnitsPerEm();
	}

	protected static String formatNumber(float value)
	{
		return PdfPrimitiveWriter.formatNumber(value);
	}
}
