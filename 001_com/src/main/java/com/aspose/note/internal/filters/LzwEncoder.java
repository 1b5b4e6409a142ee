package com.aspose.note.internal.filters;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * The /LZWDecode filter (9 to 12 bit codes, early change 1). With the predictor on, each row of
 * samples is first filtered with the PNG "Up" predictor and the parameters name PNG prediction.
 */
public class LzwEncoder extends FilterEncoder
{
	/**
	 * Codes 0..255 stand for single bytes, and 256 and 257 are reserved, so new table entries
	 * start at 258.
	 */
	private static final int CLEAR_TABLE = 256;
	private static final int END_OF_DATA = 257;

	private int bitsPerComponent = 8;
	private int columns = 1;
	private int colors = 1;
	private boolean predictor;

	@Override
	public String getFilterName()
	{
		return "/LZWDecode";
	}

	@Override
	public String getDecodeParameters()
	{
		if (!predictor)
		{
			return null;
		}
		return "<</Predictor 15/Colors " + colors + "/BitsPerComponent " + bitsPerComponent + "/Columns " + columns + ">>";
	}

	@Override
	public byte[] encode(byte[] data, int offset, int count)
	{
		if (predictor)
		{
			data = predictRows(data, offset, count);
			offset = 0;
			count = data.length;
		}
		return compress(data, offset, count);
	}

	private byte[] predictRows(byte[] data, int offset, int count)
	{
		// Bytes per row, rounded up. For example, 10 columns, 3 colors and 8 bits give 30, and 5
		// columns of 1-bit gray give (5 + 7) / 8 = 1.
		int rowLength = (columns * colors * bitsPerComponent + 7) / 8;
		// A partial last row counts as a row. Its missing bytes read as 0.
		int rows = (count + rowLength - 1) / rowLength;
		// Each row gains one leading byte naming its predictor.
		byte[] result = new byte[rows * (rowLength + 1)];
		for (int row = 0; row < rows; row++)
		{
			int source = offset + row * rowLength;
			int target = row * (rowLength + 1);
			result[target] = 2; // Up
			for (int i = 0; i < rowLength; i++)
			{
				int index = source + i;
				int value = index < offset + count ? data[index] : 0;
				// The first row subtracts 0. Bytes past the end of the data also count as 0.
				int above = row > 0 && index - rowLength < offset + count ? data[index - rowLength] : 0;
				// The difference wraps modulo 256 through the byte cast, e.g. 5 - 10 gives 251.
				result[target + 1 + i] = (byte)(value - above);
			}
		}
		return result;
	}

	private static byte[] compress(byte[] data, int offset, int count)
	{
		BitOutput output = new BitOutput();
		// A table key packs the prefix code above the next byte, so each (code, byte) pair is one
		// long.
		HashMap<Long, Integer> table = new HashMap<Long, Integer>();
		int nextCode = 258;
		int codeLength = 9;
		output.write(CLEAR_TABLE, codeLength);
		// Empty input gives only the clear code and the end code, both at 9 bits.
		if (count == 0)
		{
			output.write(END_OF_DATA, codeLength);
			return output.toByteArray();
		}
		int prefix = data[offset] & 0xFF;
		for (int i = offset + 1; i < offset + count; i++)
		{
			int value = data[i] & 0xFF;
			long key = ((long)prefix << 8) | value;
			Integer code = table.get(key);
			if (code != null)
			{
				prefix = code;
				continue;
			}
			output.write(prefix, codeLength);
			table.put(key, nextCode++);
			// Early change: the code length grows one code before the table fills it.
			if (nextCode + 1 > (1 << codeLength) && codeLength < 12)
			{
				codeLength++;
			}
			// The clear code goes out at the current width before the table and width reset to 258
			// and 9 bits.
			if (nextCode >= 4094)
			{
				output.write(CLEAR_TABLE, codeLength);
				table.clear();
				nextCode = 258;
				codeLength = 9;
			}
			prefix = value;
		}
		output.write(prefix, codeLength);
		// Counts the entry that follows the last code, so the end code's width follows the same
		// rule as inside the loop.
		nextCode++;
		if (nextCode + 1 > (1 << codeLength) && codeLength < 12)
		{
			codeLength++;
		}
		output.write(END_OF_DATA, codeLength);
		return output.toByteArray();
	}

	public void setBitsPerComponent(int value)
	{
		bitsPerComponent = value;
	}

	public void setColumns(int value)
	{
		columns = value;
	}

	public void setColors(int value)
	{
		colors = value;
	}

	public void setPredictor(boolean value)
	{
		predictor = value;
	}

	private static final class BitOutput
	{
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private int buffer;
		private int bits;

		void write(int code, int length)
		{
			// Codes are packed most significant bit first. Fewer than 8 bits remain after each
			// write, so a 12-bit code still fits in the int.
			buffer = (buffer << length) | code;
			bits += length;
			while (bits >= 8)
			{
				bytes.write((buffer >> (bits - 8)) & 0xFF);
				bits -= 8;
			}
			// Keeps only the bits not yet written out.
			buffer &= (1 << bits) - 1;
		}

		byte[] toByteArray()
		{
			if (bits > 0)
			{
				// The last partial byte is padded with zero bits on the right.
				bytes.write((buffer << (8 - bits)) & 0xFF);
				bits = 0;
			}
			return bytes.toByteArray();
		}
	}
}
