package com.aspose.note.internal.records;

/**
 * The 4-byte header of a file node: the node id (10 bits), the node's whole size in bytes
 * (13 bits), the formats of the position and length of its chunk reference (2 bits each), the
 * base type (4 bits: 0 no reference, 1 reference to data, 2 reference to a node list) and a
 * reserved bit that is always set.
 */
public final class RecordHeader
{
	private final long nodeId;

	private final long recordSize;

	private final byte stpFormat;

	private final byte cbFormat;

	private final byte baseType;

	public RecordHeader(long nodeId, long recordSize, byte stpFormat, byte cbFormat, byte baseType)
	{
		this.nodeId = nodeId;
		this.recordSize = recordSize;
		this.stpFormat = stpFormat;
		this.cbFormat = cbFormat;
		this.baseType = baseType;
	}

	/**
	 * Decodes a header from its 32-bit little-endian value.
	 */
	public static RecordHeader fromValue(long value)
	{
		// Bits 0–9 hold the id, 10–22 the size, 23–24 stp, 25–26 cb and 27–30 the base type. Bit
		// 31 is not kept.
		return new RecordHeader(value & 0x3FF, (value >>> 10) & 0x1FFF, (byte) ((value >>> 23) & 3),
			(byte) ((value >>> 25) & 3), (byte) ((value >>> 27) & 0xF));
	}

	public long getNodeId()
	{
		return nodeId;
	}

	public long getOpcode()
	{
		return nodeId;
	}

	/**
	 * Size of the whole node, header included.
	 */
	public long getRecordSize()
	{
		return recordSize;
	}

	public byte getOffsetFormat()
	{
		return stpFormat;
	}

	public byte getReferenceFormat()
	{
		return stpFormat;
	}

	public byte getSizeFormat()
	{
		return cbFormat;
	}

	public byte getBaseType()
	{
		return baseType;
	}

	/**
	 * Size of the header itself.
	 */
	public long getSize()
	{
		// Always 4, whatever recordSize says.
		return 4;
	}

	public long computeSize()
	{
		return getSize();
	}

	public long getValue()
	{
		// Each field is masked to its width and bit 31 is always set. For example, id 0x94 with
		// size 32 gives 0x94 | 0x8000 | bit 31 = 0x80008094.
		return (nodeId & 0x3FF) | ((recordSize & 0x1FFF) << 10) | ((long) (stpFormat & 3) << 23)
			| ((long) (cbFormat & 3) << 25) | ((long) (baseType & 0xF) << 27) | (1L << 31);
	}

	public byte[] toBytes()
	{
		long value = getValue();
		// Little-endian, low byte first.
		return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
	}

	public long getChecksum()
	{
		return getValue();
	}

	public RecordHeader copy()
	{
		return new RecordHeader(nodeId, recordSize, stpFormat, cbFormat, baseType);
	}

	public boolean isEqualTo(RecordHeader other)
	{
		// Compares packed values, so fields that differ only beyond their bit widths count as
		// equal.
		return other != null && other.getValue() == getValue();
	}

	public boolean sameAs(RecordHeader other)
	{
		return isEqualTo(other);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof RecordHeader && isEqualTo((RecordHeader) obj);
	}

	@Override
	public int hashCode()
	{
		// The cast keeps the low 32 bits, which hold the whole packed value.
		return (int) getValue();
	}

	@Override
	public String toString()
	{
		return "<FileNodeHeader id=0x" + Long.toHexString(nodeId) + " size=" + recordSize + " stp=" + stpFormat
			+ " cb=" + cbFormat + " base=" + baseType + ">";
	}
}
