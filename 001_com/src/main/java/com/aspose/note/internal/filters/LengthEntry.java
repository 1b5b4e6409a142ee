package com.aspose.note.internal.filters;

import com.aspose.note.internal.formatting.NumberFormatter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;

/**
 * The length of a stream written as its own indirect object, so the stream dictionary can refer
 * to it before the stream data (and so its length) is known.
 */
public class LengthEntry extends PdfElement
{
	/**
	 * Stays 0 until setValue is called. write gives 0 if it comes first.
	 */
	private int value;

	public LengthEntry(DocumentContext context)
	{
		super(context);
	}

	/**
	 * The text the stream dictionary gives for /Length: the reference to this object.
	 */
	public String getText()
	{
		// The dictionary holds only the reference, so the number itself can be written later,
		// after the stream data.
		return getReference();
	}

	/**
	 * Call this with the encoded stream length before write.
	 */
	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.writeRaw(NumberFormatter.formatInt(value));
		writer.endObject();
	}
}
