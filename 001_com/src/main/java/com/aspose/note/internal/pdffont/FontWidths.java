package com.aspose.note.internal.pdffont;

import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;

/**
 * The widths array of a simple font, as an object of its own.
 */
public class FontWidths extends PdfElement
{
	private final String widths;

	/**
	 * widths is the array as PDF text, e.g. "[500 0 600]".
	 */
	public FontWidths(DocumentContext owner, String widths)
	{
		super(owner);
		this.widths = widths;
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		// Written as it stands, so widths must already be a valid PDF array.
		writer.writeRaw(widths);
		writer.endObject();
	}
}
