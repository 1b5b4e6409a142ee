package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;

/**
 * An embedded TrueType font program.
 */
public class FontStream extends ContentStreamWriter
{
	private final int length;

	public FontStream(DocumentContext owner, byte[] font)
	{
		super(owner);
		// Kept apart because /Length1 must give the size of the unfiltered program, while the
		// stream's own length can change once it is compressed.
		this.length = font.length;
		writeBytes(font, 0, font.length);
	}

	@Override
	public void writeExtras(PdfDictionaryWriter output)
	{
		// the length of the font program before any filter
		output.writeIntEntry("/Length1", length);
	}
}
