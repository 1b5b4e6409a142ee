package com.aspose.note.internal.pdf;

import com.aspose.note.internal.formatting.NumberFormatter;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.io.ByteStream;

import java.util.TreeMap;

/**
 * Writes the indirect objects of a PDF file: each object opens with "n 0 obj" and closes with
 * "endobj", and the writer keeps the offset of every object for the cross-reference table.
 */
public class PdfDictionaryWriter extends PdfPrimitiveWriter
{
	/**
	 * Sorted by object number, so lastKey is the highest number written.
	 */
	private final TreeMap<Integer, Long> offsets = new TreeMap<Integer, Long>();
	private PdfElement currentObject;
	private int objectNumber;

	public PdfDictionaryWriter(ByteStream stream)
	{
		super(stream);
	}

	/**
	 * Opens an indirect object; strings inside it are encrypted with the object's key.
	 */
	public void beginObject(PdfElement element)
	{
		currentObject = element;
		objectNumber = element.getObjectNumber();
		// The offset is taken before the header line, so the table points at "n 0 obj". A number
		// written twice keeps its last offset.
		offsets.put(objectNumber, getOutput().getPosition());
		writeLine(element.getObjectHeader());
		setEncryptor(element.getEncryptor());
	}

	public void endObject()
	{
		writeNewLine();
		writeLine("endobj");
		// Clearing the key leaves output written outside any object unencrypted.
		setEncryptor(null);
		currentObject = null;
	}

	public PdfElement getCurrentObject()
	{
		return currentObject;
	}

	/**
	 * Number of the object being written (set by beginObject).
	 */
	public int getObjectNumber()
	{
		return objectNumber;
	}

	public void setObjectNumber(int value)
	{
		objectNumber = value;
	}

	public void writeEntry(String key, String value)
	{
		writeKeyValue(key, value);
	}

	public void writeEntry(String key, int value)
	{
		writeIntEntry(key, value);
	}

	public void writeEntry(String key, RectF value)
	{
		writeRectangleEntry(key, value);
	}

	public void writeNumber(String key, float value)
	{
		writeFloatEntry(key, value);
	}

	public void writeNumber(String key, int value)
	{
		writeIntEntry(key, value);
	}

	public int getPosition()
	{
		return (int)getOutput().getPosition();
	}

	/**
	 * The /Size of the file: one more than the highest object number.
	 */
	public int getObjectCount()
	{
		// Objects up to 7 give 8. With none written, 1 still counts entry 0.
		return offsets.isEmpty() ? 1 : offsets.lastKey() + 1;
	}

	/**
	 * Writes the cross-reference table of all objects written so far and returns its offset, the
	 * value startxref gives. Numbers never written (handed out but unused) are listed as free.
	 */
	public int writeCrossReferenceTable()
	{
		// The position is taken before "xref" is written, because startxref must give that offset.
		int position = getPosition();
		int size = getObjectCount();
		writeLine("xref");
		writeLine("0 " + NumberFormatter.formatInt(size));
		// Every entry, including its CR LF, is exactly 20 bytes.
		writeRaw("0000000000 65535 f\r\n");
		for (int number = 1; number < size; number++)
		{
			Long offset = offsets.get(number);
			if (offset == null)
			{
				writeRaw("0000000000 00001 f\r\n");
			}
			else
			{
				// The offset is zero-padded to ten digits to keep the fixed entry width.
				writeRaw(String.format("%010d 00000 n\r\n", offset));
			}
		}
		return position;
	}

	public void close()
	{
		getOutput().flush();
		getOutput().close();
	}
}
