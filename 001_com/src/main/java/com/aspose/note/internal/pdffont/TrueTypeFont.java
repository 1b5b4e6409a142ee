package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.internal.render.SimpleFont;

/**
 * A TrueType face named but not embedded (its licence forbids it), as a simple font with the
 * WinAnsi encoding: the viewer draws it with the installed font of that name. A bold or italic
 * style the face lacks is asked of the viewer through the name.
 */
public class TrueTypeFont extends SimpleFont
{
	public TrueTypeFont(DocumentContext owner, int style, FontFile face)
	{
		super(owner, style, face);
		setUsedChars(new boolean[maxChar + 1]);
		setFirstChar((char)maxChar);
		// Only the bold and italic bits the face lacks; e.g. bold italic asked of a bold face
		// leaves 2, giving the ",Italic" suffix.
		int missing = style & ~face.getStyleFlags() & 3;
		this.baseFontName = face.getPostScriptName() + (missing == 3 ? ",BoldItalic" : missing == 1 ? ",Bold" : missing == 2 ? ",Italic" : "");
		setDescriptor(new FontDescriptor(owner, face, baseFontName, false, style, null));
	}

	@Override
	public String getSubtype()
	{
		return "/TrueType";
	}

	@Override
	public boolean encodeTo(String text, PdfPrimitiveWriter writer)
	{
		return encodeWinAnsi(this, text, writer);
	}

	/**
	 * Writes one byte per character; characters outside Latin-1 (and the C1 controls, which
	 * WinAnsi uses for other characters) become '?'.
	 */
	static boolean encodeWinAnsi(SimpleFont font, String text, PdfPrimitiveWriter writer)
	{
		boolean complete = true;
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Characters above maxChar and codes 0x80 to 0x9F cannot be written here as one byte
			// with their own meaning.
			if (c > maxChar || (c >= 0x80 && c < 0xA0))
			{
				// Replaced in both the string and the characters noted, so the font lists the
				// glyph actually shown.
				c = '?';
				complete = false;
			}
			shown.append(c);
			// The cast keeps the low eight bits, which for the characters left is the code itself.
			writer.writeEscapedByte((byte)c);
		}
		font.addText(shown.toString());
		// One replaced character is enough to make the result false.
		return complete;
	}
}
