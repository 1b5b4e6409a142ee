/*
 * Renders an OutputDocument to PDF in memory with image compression option 1, then copies the
 * whole buffer to the caller's stream in one write.
 */
package com.aspose.note;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.pdf.PdfGraphicsRenderer;
import com.aspose.note.internal.pdf.PdfOptions;
import com.aspose.note.internal.pdf.PdfWriter;
import java.io.IOException;
import java.io.OutputStream;

class DocumentWriter
{
	public void write(OutputDocument document, OutputStream stream) throws IOException
	{
		PdfOptions options = new PdfOptions();
		options.setImageCompression(1);
		PdfWriter writer = new PdfWriter(options);
		(new PdfGraphicsRenderer(writer)).render(document);
		writer.close();

		// The stream is read only after close() and a rewind to position 0, so the copy starts at
		// the first byte.
		ByteStream layoutStream = writer.getStream();
		layoutStream.seek(0L);
		int length = (int)layoutStream.length();

		byte[] data = new byte[length];
		layoutStream.read(data, 0, length);
		// The caller's stream is neither flushed nor closed here; the caller owns it.
		stream.write(data);
	}
}
