package com.aspose.note.internal.pdfimage;

import com.aspose.note.internal.filters.FilterEncoder;
import com.aspose.note.internal.filters.FlateEncoder;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;

/**
 * The alpha channel of an image as its soft mask: a grey image of one byte per pixel.
 */
public class SoftMaskImage extends ContentStreamWriter
{
	private final int width;
	private final int height;

	public SoftMaskImage(DocumentContext context, byte[] alpha, int width, int height)
	{
		super(context);
		this.width = width;
		this.height = height;
		// alpha must hold width x height bytes, row after row, to match the dictionary written
		// below.
		writeBytes(alpha, 0, alpha.length);
	}

	@Override
	public void writeExtras(PdfDictionaryWriter writer)
	{
		writer.writeEntry("/Type", "/XObject");
		writer.writeEntry("/Subtype", "/Image");
		writer.writeIntEntry("/Width", width);
		writer.writeIntEntry("/Height", height);
		// One grey channel of eight bits: each alpha byte is the opacity of one pixel, 0 clear to
		// 255 opaque.
		writer.writeEntry("/ColorSpace", "/DeviceGray");
		writer.writeIntEntry("/BitsPerComponent", 8);
	}

	@Override
	public FilterEncoder createEncoder()
	{
		// Every mask is deflated, whatever encoder other streams use.
		return new FlateEncoder();
	}
}
