/*
 * Writes PDF syntax as bytes to one output stream: raw text, numbers, key and value entries,
 * dictionary brackets, arrays, matrices, and literal or hex strings. Every text path ends in
 * writeRaw, which writes only the low byte of each char, so callers must pass text that already
 * fits in one byte per char. Once setEncryptor supplies a key, string entries switch from literal
 * (...) form to encrypted hex <...> form, so the key must be set before those entries are written.
 * Static helpers format numbers and colors and compute a scale factor for callers.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.formatting.NumberFormatter;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.encryption.Rc4Key;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class PdfPrimitiveWriter
{
	/**
	 * Destination of every write; set once in the constructor, which rejects null.
	 */
	private final ByteStream output;
	private Rc4Key encryptor;

	public PdfPrimitiveWriter(ByteStream stream)
	{
		if (stream == null) throw new ArgumentNullException("stream");

		output = stream;
		encryptor = null;
	}

	public ByteStream getOutput()
	{
		return output;
	}

	public void writeRawNewLine()
	{
		// A bare line feed that is flushed at once, unlike writeNewLine, which writes CR LF and
		// does not flush.
		output.writeByte((byte)0x0A);
		output.flush();
	}

	public void writeRawByte(byte value)
	{
		output.writeByte(value);
	}

	public void writeRaw(String value)
	{
		// Only the low 8 bits of each char are kept; for example, U+0141 is written as the byte
		// 0x41.
		for (int index = 0; index < value.length(); index++)
			output.writeByte((byte)value.charAt(index));
	}

	public void writeFormatted(String format, String arg0)
	{
		// The format string uses {0}-style placeholders, as in the "{0} w" that callers pass, and
		// no space is added after the result.
		writeRaw(StringHelper.format(format, new Object[]{ arg0 }));
	}

	public void writeFormatted(String format, String arg0, String arg1)
	{
		writeRaw(StringHelper.format(format, new Object[]{ arg0, arg1 }));
	}

	public void writeFormatted(String format, String arg0, String arg1, String arg2)
	{
		writeRaw(StringHelper.format(format, new Object[]{ arg0, arg1, arg2 }));
	}

	public void writeRawBytes(byte[] bytes, int offset, int count)
	{
		output.write(bytes, offset, count);
	}

	public void writeToken(String value)
	{
		writeRaw(value);
		writeSpace();
	}

	public void writeSpace()
	{
		writeRaw(" ");
	}

	public void writeNumber(float value)
	{
		writeRaw(formatNumber(value));
	}

	public void writeNewLine()
	{
		writeRaw("\r\n");
	}

	public void writeLine(String value)
	{
		writeRaw(value);
		writeNewLine();
	}

	public void writeLineFormatted(String format, String arg0)
	{
		writeLine(StringHelper.format(format, new Object[]{ arg0 }));
	}

	public void writeLineFormatted(String format, String arg0, String arg1)
	{
		writeLine(StringHelper.format(format, new Object[]{ arg0, arg1 }));
	}

	public void beginDictionary()
	{
		writeRaw("<<");
	}

	public void endDictionary()
	{
		writeRaw(">>");
	}

	public void writeKeyValue(String key, String value)
	{
		// An empty value skips the whole entry, key included, so optional entries need no check at
		// the call site.
		if (!StringUtils.isNotEmpty(value))
			return;

		writeRaw(key);
		writeSpace();
		writeRaw(value);
	}

	public void writeBooleanEntry(String key, boolean value)
	{
		// The text is "true" or "false" and is never empty, so boolean entries are always written.
		writeKeyValue(key, toBooleanText(value));
	}

	private static String toBooleanText(boolean value)
	{
		return value ? "true" : "false";
	}

	public void writeBooleanArrayEntry(String key, boolean[] values)
	{
		// Array entries are written even when the array is empty; an empty array gives the key
		// followed by "[]".
		writeRaw(key);
		writeSpace();
		writeBooleanArray(values);
	}

	public void writeFloatArrayEntry(String key, float[] values)
	{
		writeRaw(key);
		writeSpace();
		writeFloatArray(values);
	}

	public void writeIntArrayEntry(String key, int[] values)
	{
		writeRaw(key);
		writeSpace();
		writeIntArray(values);
	}

	public void writeUnicodeEntry(String key, String value)
	{
		if (!StringUtils.isNotEmpty(value))
			return;

		// No space is written after the key, because the string that follows opens with its own
		// "(" or "<" delimiter.
		writeRaw(key);
		writeUnicodeString(value);
	}

	public void writeRectangleEntry(String key, RectF value)
	{
		// Corners are written in the order left, top, right, bottom inside square brackets.
		writeRaw(key);
		writeSpace();
		writeRaw("[");
		writeNumber(value.getLeft());
		writeSpace();
		writeNumber(value.getTop());
		writeSpace();
		writeNumber(value.getRight());
		writeSpace();
		writeNumber(value.getBottom());
		writeRaw("]");
	}

	public void writeDateEntry(String key, DateTime value)
	{
		// DateTime.MIN_VALUE stands for an unset date, so no entry is written for it.
		if (DateTime.isEqual(value, DateTime.MIN_VALUE))
			return;

		// The date text gets a "D:" prefix and is always escaped.
		writeStringEntry(key, StringHelper.format("D:{0}", new Object[]{ NumberFormatter.formatDateTime(value.getTicks()) }), true);
	}

	public void writeIntEntry(String key, int value)
	{
		writeKeyValue(key, NumberFormatter.formatInt(value));
	}

	public void writeFloatEntry(String key, float value)
	{
		writeKeyValue(key, formatNumber(value));
	}

	public void writeMatrixEntry(String key, Matrix value)
	{
		writeRaw(key);
		writeSpace();
		writeRaw("[");
		writeMatrix(value);
		writeRaw("]");
	}

	public void writeEscapedString(String value)
	{
		// Each char is reduced to its low byte and then escaped, so parentheses and backslashes
		// stay balanced inside a literal string.
		for (int i = 0; i < value.length(); i++)
			writeEscapedByte((byte)value.charAt(i));
	}

	// Writes the two low bytes of the value, high byte first, escaped
	public void writeUInt16(int value)
	{
		// For example, 0x4E2D writes 0x4E and then 0x2D, while 0x0028 writes 0x00 and then a
		// backslash followed by 0x28.
		writeEscapedByte((byte)(value >> 8));
		writeEscapedByte((byte)value);
	}

	public void writeStringEntry(String key, String value, boolean escape)
	{
		if (!StringUtils.isNotEmpty(value))
			return;

		writeRaw(key);

		if (encryptor != null)
		{
			// Latin-1 gives one byte per char, so the buffer is the string length. The encrypted
			// bytes can hold any value, so they are written as hex.
			byte[] data = new byte[value.length()];
			Encoding.getLatin1().getBytes(value, 0, value.length(), data, 0);
			data = encryptor.transform(data);
			writeRaw("<");
			writeRaw(StringUtils.toHex(data));
			writeRaw(">");
		}
		else
		{
			writeRaw("(");

			// When escape is false, the caller must supply text that is already valid inside
			// parentheses.
			if (escape)
				writeEscapedString(value);
			else
				writeRaw(value);

			writeRaw(")");
		}
	}

	public void writeUnicodeString(String value)
	{
		if (encryptor != null)
		{
			// The buffer holds two bytes per UTF-16 unit plus two for the FE FF mark; for example,
			// "Hi" gives FE FF 00 48 00 69 before encryption.
			byte[] data = new byte[value.length() * 2 + 2];
			// BOM: U+FEFF Big Endian byte order marker U+FFFE Little endian byte order marker
			data[0] = (byte) 0xFE;
			data[1] = (byte) 0xFF;
			Encoding.getBigEndianUnicode().getBytes(value, 0, value.length(), data, 2);
			data = encryptor.transform(data);
			writeRaw("<");
			writeRaw(StringUtils.toHex(data));
			writeRaw(">");
		}
		else
		{
			writeRaw("(");
			// byte order mark FE FF
			writeRawByte((byte)(-2));
			writeRawByte((byte)(-1));

			// Each UTF-16 unit goes through writeUInt16, so either of its bytes is escaped when
			// needed.
			for (int i = 0; i < value.length(); i++)
				writeUInt16(value.charAt(i));

			writeRaw(")");
		}
	}

	public void writeBooleanArray(boolean[] values)
	{
		writeRaw("[");
		// A space goes between elements but not after the last one; an empty array gives "[]".
		for (int index = 0; index < ArrayConverter.asList(values).size(); index++)
		{
			writeRaw(toBooleanText(values[index]));
			if (index < ArrayConverter.asList(values).size() - 1)
				writeSpace();
		}

		writeRaw("]");
	}

	public void writeFloatArray(float[] values)
	{
		writeRaw("[");
		for (int index = 0; index < ArrayConverter.asList(values).size(); index++)
		{
			writeNumber(values[index]);
			if (index < ArrayConverter.asList(values).size() - 1)
				writeSpace();
		}

		writeRaw("]");
	}

	public void writeIntArray(int[] values)
	{
		writeRaw("[");
		for (int index = 0; index < ArrayConverter.asList(values).size(); index++)
		{
			writeRaw(NumberFormatter.formatInt(values[index]));
			if (index < ArrayConverter.asList(values).size() - 1)
				writeSpace();
		}

		writeRaw("]");
	}

	public void writeMatrix(Matrix value)
	{
		// a b c d e f, as getElements gives them
		float[] elements = value.getElements();
		// Only the first six elements are written, separated by spaces and without brackets;
		// writeMatrixEntry adds the brackets.
		for (int i = 0; i < 6; i++)
		{
			if (i > 0)
				writeSpace();
			writeNumber(elements[i]);
		}
	}

	public void setEncryptor(Rc4Key value)
	{
		// This affects only string entries written after the call; null goes back to literal
		// strings.
		encryptor = value;
	}

	public static String formatColor(Color2 color)
	{
		// Each channel is scaled to 0..1; for example, red 255 gives 1 and red 51 gives 0.2.
		float r = color.getRed() / (float)255;
		float g = color.getGreen() / (float)255;
		float b = color.getBlue() / (float)255;
		return StringHelper.format("{0} {1} {2}", new Object[] { formatNumber(r), formatNumber(g), formatNumber(b) });
	}

	public static String formatNumber(float value)
	{
		return NumberFormatter.formatFloat(value);
	}

	public static final float SCALE_LIMIT = 32767.0f;

	public static int computeScale(float width, float height)
	{
		float threshold = SCALE_LIMIT; // Limiting number
		// The larger side is divided by the limit, truncated, and increased by one. For example,
		// 40000 by 100 gives 40000 / 32767 ≈ 1.22, then 1, then 2; 1000 by 500 gives 0 + 1 = 1.
		return (((int)(IntMath.max(IntMath.toInt(width), IntMath.toInt(height)) / threshold))) + 1;
	}

	public void writeEscapedByte(byte value)
	{
		// Parentheses and backslashes get a backslash prefix. A carriage return is written as the
		// octal escape \015, because a raw end-of-line inside a PDF literal string is read as a
		// line feed. Every other byte is written raw.
		switch (value)
		{
			case (byte)0x28: // '('
			case (byte)0x29: // ')'
			case (byte)0x5C: // '\'
				writeRawByte((byte)0x5C);
				writeRawByte(value);
				break;
			case (byte)0x0D:
				writeRaw("\\015"); // carriage return
				break;
			default:
				writeRawByte(value);
				break;
		}
	}
}
