/*
 * Holds one JPEG Huffman table and derives from it the arrays a coder needs. The stored form is
 * bits, the count of codes of each length at indexes 1 to 16, plus huffVal, the symbols in code
 * order. read parses these from a DHT segment and write emits them again. buildTables turns them
 * into code sizes, canonical code values, per-length limits, symbol-indexed codes and an 8-bit
 * lookup.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.internal.jpegcore.JpegMarkerType;

/**
 Huffman encoding table
 */
public class HuffmanTable
{
	private int[] codes;
	private int[] codeValues;
	private byte codeCount;
	private byte[] bits;
	private byte[] huffVal;
	private byte[] huffSize;
	private boolean written;
	/**
	 * The high nibble is the table class and the low nibble the table index, as in the DHT segment
	 * byte.
	 */
	public byte tableInfo;
    private int[] sizes;
    private short[] reserved;
	/**
	 * Start point for increasing bit pattern
	 */
	private int[] valPointer;

	/**
	 * Largest code for a specified codelength
	 */
	private int[] maxCode;
	private int[] lookupValue = new int[256];
	private int[] lookupLength = new int[256];
	
	/**
	 * Sized for read, which fills bits[1..16] and up to 256 huffVal entries before calling
	 * buildTables.
	 */
	public HuffmanTable()
    {
        bits = new byte[17];
        codes = new int[256];
        sizes = new int[256];
        huffVal = new byte[256];
    }

    public HuffmanTable(byte[] bits, byte[] huffVal)
    {
        this.bits = bits;
        this.huffVal = huffVal;
	    codes = new int[256];
	    sizes = new int[256];
    }

    /**
     * Unlike the other constructors, this one builds the derived tables at once, so bits and
     * huffVal must already be complete.
     */
    public HuffmanTable(byte tableClass, byte index, byte[] bits, byte[] huffVal)
	{
		setIndex(index);
		setTableClass(tableClass);
		this.bits = bits;
		this.huffVal = huffVal;
		codes = new int[256];
        sizes = new int[256];
		buildTables();
	}

	public byte[] getBits()
	{
		return bits;
	}

	public void setBits(byte[] value)
	{
		bits = value;
	}

	public byte getIndex()
	{
		return (byte)((0xFF & tableInfo) & 0xF);
	}

	public void setIndex(byte value)
	{
		tableInfo = (byte)((tableInfo & 0xFF & 0xF0) | (value & 0xFF));
	}

	public int[] getCodes()
	{
		return codes;
	}

	public void setCodes(int[] value)
	{
		codes = value;
	}

	public int[] getSizes()
	{
		return sizes;
	}

	public void setSizes(int[] value)
	{
		sizes = value;
	}

	public int[] getCodeValues()
	{
		return codeValues;
	}

	public void setCodeValues(int[] value)
	{
		codeValues = value;
	}

	public byte[] getHuffSize()
	{
		return huffSize;
	}

	public void setHuffSize(byte[] value)
	{
		huffSize = value;
	}

	public byte[] getHuffVal()
	{
		return huffVal;
	}

	public void setHuffVal(byte[] value)
	{
		huffVal = value;
	}

	public byte getCodeCount()
	{
		return codeCount;
	}

	public void setCodeCount(byte value)
	{
		codeCount = value;
	}

	public int[] getLookupLength()
	{
		return lookupLength;
	}

	public void setLookupLength(int[] value)
	{
		lookupLength = value;
	}

	public int[] getLookupValue()
	{
		return lookupValue;
	}

	public void setLookupValue(int[] value)
	{
		lookupValue = value;
	}

	public int[] getMaxCode()
	{
		return maxCode;
	}

	public void setMaxCode(int[] value)
	{
		maxCode = value;
	}

	public short[] getReserved()
	{
		return reserved;
	}

	public void setReserved(short[] value)
	{
		reserved = value;
	}

	public boolean isWritten()
	{
		return written;
	}

	public void setWritten(boolean value)
	{
		written = value;
	}

	/**
	 * Huffman table class (DC == 0, AC == 1)
	 */
	public byte getTableClass()
	{
		return (byte)((0xFF & tableInfo) >> 4);
	}

	public void setTableClass(byte value)
	{
		tableInfo = (byte)((tableInfo & 0xFF) | (value & 0xFF) << 4);
	}

	public int[] getValPointer()
	{
		return valPointer;
	}

	public void setValPointer(int[] value)
	{
		valPointer = value;
	}

	/**
	 * The order matters: computeSizes fills huffSize and codeCount, computeCodeValues walks
	 * huffSize, computeMaxCodes and computeCodeMapping read codeValues, and buildLookup reads
	 * codeValues and huffVal.
	 */
	public void buildTables()
	{
		computeSizes();
		computeCodeValues();
		computeMaxCodes();
		computeCodeMapping();
		buildLookup();
	}


	/**
	 Reads Huffman table data from the stream
	 @param reader A jpeg stream reader
	 */
	public static HuffmanTable[] read(JpegBitReader reader)
	{
		List<HuffmanTable> result = new List<HuffmanTable>();
		int[] u = new int[]{0};

		int segmentSize = 0;
		reader.readUInt16(u);
		segmentSize = u[0];
		// The segment length counts its own two bytes, so count starts at 2. One segment may hold
		// several tables, and they are read until count reaches the length.
		int count = 2;

		while (count < segmentSize)
		{
			HuffmanTable table = new HuffmanTable();
			u[0] = 0;
			reader.readUInt8(u);
			table.tableInfo = (byte)u[0];

			count += 1;
			int codeCount = 0;
			for (int i = 1; i <= 16; i++)
			{
				u[0] = 0;
				reader.readUInt8(u);
				table.bits[i] = (byte)u[0];
				codeCount += table.bits[i] & 0xFF;
			}
			count += 16;

			// Limits a table to the 256 symbol slots allocated by the constructor.
			if (codeCount > table.huffVal.length)
			{
				throw new ArgumentException("Huffman table contains too many codes.");
			}

			for (int k = 0; k < codeCount; k++)
			{
				u[0] = 0;
				reader.readUInt8(u);
				table.huffVal[k] = (byte)u[0];
			}
			count += codeCount;

			table.buildTables();

			result.addItem(table);
		}
		return result.toArray(new HuffmanTable[0]);
	}

	/**
	 Writes Huffman table data to the stream
	 @param writer The jpeg stream writer
	 @param tables The tables to write.
	 */
	public static void write(JpegOutputStream writer, HuffmanTable[] tables)
	{
		// The body is buffered first because the length field, which counts itself plus the body,
		// must be written before it.
		MemoryStream markerStream = new MemoryStream();
		writer.writeByte((byte)0xFF);
		writer.writeByte(JpegMarkerType.DHT); // Marker

		for (HuffmanTable table : tables)
		{
			markerStream.writeByte(table.tableInfo);

			int codeCount = 0;
			for (int i = 1; i <= 16; i++)
			{
				markerStream.writeByte(table.bits[i]);
				codeCount += table.bits[i] & 0xFF;
			}

			for (int k = 0; k < codeCount; k++)
			{
				markerStream.writeByte(table.huffVal[k]);
			}

			table.setWritten(true);
		}

		writer.writeUInt16((int)((markerStream.getLength() + 2) & 0xFFFF)); // Section data length
		writer.writeBytes(markerStream.toArray());
	}

	/**
	 * Assigns canonical codes: consecutive values within one length, then a left shift for each
	 * step to the next length. For example, one code of length 2 and five of length 3 give 00,
	 * then 010, 011, 100, 101 and 110. A length with no codes makes the inner loop run zero times,
	 * but the shift still happens.
	 */
	private void computeCodeValues()
	{
		this.codeValues = new int[257];
		int code = 0;
		int siz = huffSize[0] & 0xFF;
		int p = 0;
		while ((huffSize[p] & 0xFF) != 0)
		{
			while ((huffSize[p] & 0xFF) == siz)
			{
				codeValues[p++] = code;
				code++;
			}

			code <<= 1;
			siz++;
		}
	}

	/**
	 * Each code of length l up to 8 is left-aligned to 8 bits and fills all 2^(8-l) entries from
	 * there. For example, the 3-bit code 101 fills indexes 160 to 191 with length 3 and its
	 * symbol. Entries that no code covers keep length 0 from the clear.
	 */
	private void buildLookup()
	{
		// For each right justified code to 8 bits and for each extended code matching those
		// bits a value is set indicating the code size

		ArrayUtils.clear(getLookupLength(), 0, getLookupLength().length);
		int p = 0;
		for (int l = 1; l <= 8; l++)
		{
			for (int i = 1; i <= (bits[l] & 0xFF); i++)
			{
				int codeBase = codeValues[p] << (8 - l);
				for (int k = 1 << (8 - l); k > 0; k--)
				{
					this.lookupLength[codeBase] = (short)l;
					lookupValue[codeBase] = huffVal[p] & 0xFF;
					codeBase++;
				}

				p++;
			}
		}
	}

	/**
	 * Lists the length of each code in code order and ends the list with a 0 terminator, where
	 * computeCodeValues stops. The total count goes into codeCount.
	 */
	private void computeSizes()
	{
		this.huffSize = new byte[257];
		int l = 1;
		byte k = 0;
		while ((l & 0xFF) <= 16)
		{
			int i = 1;
			while (i <= (bits[l & 0xFF] & 0xFF))
			{
				huffSize[k++ & 0xFF] = (byte)l;
				i++;
			}

			l++;
		}

		huffSize[k & 0xFF] = 0;
		codeCount = k;
	}

	/**
	 * For each length that has codes, maxCode holds its largest code and valPointer holds the
	 * offset with huffVal index = code + valPointer. Lengths without codes get maxCode -1, so no
	 * code matches them. For example, codes 010 to 110 at indexes 1 to 5 give valPointer[3] = 1 -
	 * 2 = -1.
	 */
	private void computeMaxCodes()
	{
		this.reserved = new short[18];
		this.maxCode = new int[18];
		this.valPointer = new int[18];
		int j = 0;
		for (int i = 1; i <= 16; i++)
		{
			if ((bits[i] & 0xFF) != 0)
			{
				valPointer[i] = j - codeValues[j];
				j += bits[i] & 0xFF;
				maxCode[i] = codeValues[j - 1];
			}
			else
			{
				maxCode[i] = -1;
			}
		}

		// sentinel past the longest code length
		maxCode[17] = Integer.MAX_VALUE;
	}

	/**
	 * Reindexes by symbol for encoding, so codes[v] and sizes[v] give the code and length of
	 * symbol v. Symbols that are not in the table keep 0 in both.
	 */
	private void computeCodeMapping()
	{
		this.codes = new int[257];
		this.sizes = new int[257];
		for (int i = 0; i < (codeCount & 0xFF); i++)
		{
			int v = huffVal[i] & 0xFF;
			codes[v] = codeValues[i];
			sizes[v] = huffSize[i] & 0xFF;
		}
	}
}
