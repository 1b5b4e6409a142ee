package com.aspose.note.internal.pdf;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.filters.FilterEncoder;
import com.aspose.note.internal.filters.FlateEncoder;
import com.aspose.note.internal.filters.LengthEntry;
import com.aspose.note.internal.filters.LzwEncoder;
import com.aspose.note.internal.filters.RunLengthEncoder;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.encryption.Rc4Key;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class ContentStreamWriter extends PdfElement
{
	private final MemoryStream contentBuffer = new MemoryStream();
	private final PdfPrimitiveWriter writer = new PdfPrimitiveWriter(contentBuffer);
	private LengthEntry lengthEntry;

	public ContentStreamWriter(DocumentContext context)
	{
		super(context);
	}

	public ByteStream getBuffer()
	{
		return contentBuffer;
	}

	public PdfPrimitiveWriter getWriter()
	{
		return writer;
	}

	public void writeText(String content)
	{
		writer.writeRaw(content);
	}

	public void writeTextLine(String content)
	{
		writer.writeLine(content);
	}

	public void writeFormattedLine(String format, String arg0)
	{
		writer.writeLineFormatted(format, arg0);
	}

	public void writeFormattedLine(String format, String arg0, String arg1)
	{
		writer.writeLineFormatted(format, arg0, arg1);
	}

	public void writeWithSpace(String content)
	{
		writer.writeToken(content);
	}

	public void writeKeyValue(String key, String value)
	{
		writer.writeFormatted(key, value);
		writer.writeSpace();
	}

	public void writeKeyValues(String key, String value1, String value2)
	{
		writer.writeFormatted(key, value1, value2);
		writer.writeSpace();
	}

	public void writeBytes(byte[] bytes, int offset, int count)
	{
		writer.writeRawBytes(bytes, offset, count);
	}

	public void writeByte(byte b)
	{
		writer.writeRawByte(b);
	}

	public void writePoint(PointF point)
	{
		writer.writeNumber(point.getX());
		writer.writeSpace();
		writer.writeNumber(point.getY());
	}

	public void writeFloatArray(float[] values)
	{
		writer.writeFloatArray(values);
	}

	public void writeMatrixEntry(Matrix matrix, String key)
	{
		writer.writeMatrix(matrix);
		writer.writeSpace();
		writer.writeRaw(key);
		writer.writeSpace();
	}

	public void writeEscapedString(String value)
	{
		writer.writeEscapedString(value);
	}

	/**
	 * Always writes exactly two escaped bytes, so only the low 16 bits of number are kept.
	 */
	public void writeInt(int number)
	{
		writer.writeUInt16(number);
	}

	public void writeExtras(PdfDictionaryWriter output)
	{
	}

	@Override
	public void write(PdfDictionaryWriter output)
	{
		output.beginObject(this);

		// Defer length and filter entries until content buffer is complete
		output.beginDictionary();
		writeStream(output);
	}

	/**
	 * Writes the rest of the stream object, from the entries of writeExtras to the end of the
	 * object and the length object; the object and its dictionary must be open.
	 */
	protected void writeStream(PdfDictionaryWriter output)
	{
		lengthEntry = new LengthEntry(context);

		// Subclass may write extra entries to the content stream dictionary
		writeExtras(output);

		output.writeKeyValue("/Length", lengthEntry.getText());

		FilterEncoder filter = createEncoder();
		if (filter != null)
		{
			filter.writeFilterEntries(output);
		}

		output.endDictionary();

		output.writeLine("stream");

		// The filter wraps the encrypting stream, so content bytes pass through the filter first
		// and are encrypted after that.
		ByteStream stream = output.getOutput();
		Rc4Key encryptor = getEncryptor();
		if (encryptor != null)
			stream = encryptor.createStream(stream);
		if (filter != null)
			stream = filter.openStream(stream);
		// The length is the growth of the wrapped stream while the buffer is written, so it counts
		// the bytes after filtering and encryption.
		long streamStart = stream.getLength();
		stream.write(contentBuffer.toArray(), 0, (int)contentBuffer.getLength());
		stream.flush();
		long streamLength = stream.getLength() - streamStart;

		output.writeNewLine();
		output.writeRaw("endstream");

		output.endObject();

		// Deferred fields are initialized
		lengthEntry.setValue((int)streamLength);
		lengthEntry.write(output);
	}

	public FilterEncoder createEncoder()
	{
		if (context.isPdfA())
			return null;

		// Buffers shorter than 200 bytes are never filtered.
		final int minLength = 200;
		if (contentBuffer.getLength() < minLength)
			return null;

		// Only 0 to 4 are accepted; 0 means no filter, and any other value throws.
		switch (getFilterType())
		{
			case 0:
				return null;
			case 1:
				return new RunLengthEncoder();
			case 2:
				return new LzwEncoder();
			case 3:
			case 4:
				return new FlateEncoder();
			default:
				throw new InvalidOperationException("Unknown text compression filter type.");
		}

	}

	/**
	 * The filter code of this stream: the text compression of the options (0 none, 1 run length,
	 * 2 LZW, 3 Flate); 4 is Flate whatever the options say.
	 */
	public int getFilterType()
	{
		return context.getOptions().getTextCompression();
	}

	protected LengthEntry getLengthEntry()
	{
		return lengthEntry;
	}
}
