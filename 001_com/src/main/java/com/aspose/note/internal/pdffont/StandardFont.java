package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.internal.render.SimpleFont;

/**
 * One of the standard fonts every PDF viewer has (Times, Helvetica, Courier), standing for a face
 * that is not embedded: the one of the face's kind (fixed pitch, serif or sans serif) in the style
 * asked for, with the face's widths and the WinAnsi encoding.
 */
public class StandardFont extends SimpleFont
{
	private static final String[][] NAMES = {
		{"Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique"},
		{"Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic"},
		{"Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique"}};

	public StandardFont(DocumentContext owner, int style, FontFile face)
	{
		super(owner, style, face);
		// One flag per character code from 0 to maxChar, for the characters the text uses.
		setUsedChars(new boolean[maxChar + 1]);
		setFirstChar((char)maxChar);
		// Fixed pitch is tested first, so a serif monospaced face maps to Courier.
		int kind = face.isFixedPitch() ? 0 : face.isSerif() ? 1 : 2;
		// Column is the bold bit plus the italic bit of the style asked for or the face's own;
		// e.g. italic asked of a bold serif face gives 3, "Times-BoldItalic".
		this.baseFontName = NAMES[kind][(style | face.getStyleFlags()) & 3];
		setDescriptor(new FontDescriptor(owner, face, baseFontName, false, style, null));
	}

	@Override
	public String getSubtype()
	{
		return "/Type1";
	}

	@Override
	public boolean encodeTo(String text, PdfPrimitiveWriter writer)
	{
		// Same one-byte WinAnsi encoding as the TrueType font, so both treat characters alike.
		return TrueTypeFont.encodeWinAnsi(this, text, writer);
	}
}
