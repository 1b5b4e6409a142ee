package com.aspose.note.internal.binformat;

/**
 * A property id as stored in a property set: the id (26 bits), the type of the value (5 bits)
 * and, for boolean properties, the value itself (1 bit).
 */
public class PropertyType
{
	private final int id;

	private final byte type;

	private final boolean boolValue;

	public PropertyType(int id, byte type)
	{
		this(id, type, false);
	}

	public PropertyType(int id, byte type, boolean boolValue)
	{
		this.id = id;
		this.type = type;
		this.boolValue = boolValue;
	}

	public int getId()
	{
		return id;
	}

	public byte getType()
	{
		return type;
	}

	public boolean isBoolValue()
	{
		return boolValue;
	}

	public long getSize()
	{
		return 4;
	}

	public byte[] toBytes()
	{
		// Bits 0 to 25 id, 26 to 30 type, 31 the boolean; larger ids and types are cut to their
		// fields. Id 5, type 3, false gives 0x0C000005.
		long value = (id & 0x3FFFFFFL) | ((long) (type & 0x1F) << 26) | (boolValue ? 1L << 31 : 0L);
		// Little-endian, 4 bytes, matching getSize.
		return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PropertyType))
		{
			return false;
		}
		PropertyType other = (PropertyType) obj;
		// Compares the unmasked fields, so two types that write the same bytes can still be
		// unequal.
		return other.id == id && other.type == type && other.boolValue == boolValue;
	}

	@Override
	public int hashCode()
	{
		return id * 31 + type * 2 + (boolValue ? 1 : 0);
	}

	@Override
	public String toString()
	{
		return "<PropertyID id=0x" + Integer.toHexString(id) + " type=" + type + " bool=" + boolValue + ">";
	}
}
