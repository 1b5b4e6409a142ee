package com.aspose.note.internal.binformat;

import java.util.Arrays;

/**
 * One property of a property set: its id and the value, whose form follows the type of the id.
 * Fixed-size values (types 3 to 6) are raw bytes, type 7 is a length-prefixed blob, the array
 * types 9, 11 and 13 hold the count of ids they take from the id streams, type 16 holds an array
 * of property sets and type 17 a nested property set. Types 1, 2, 8, 10 and 12 have no data here
 * (2 keeps its value in the id, the others take one id from a stream).
 */
public class Property
{
	private final PropertyType propertyType;

	private final Object value;

	public Property(PropertyType propertyType)
	{
		this(propertyType, (Object) null);
	}

	public Property(PropertyType propertyType, byte value)
	{
		// A single byte becomes a one-byte array, so getBytes, getSize and toBytes treat it like
		// any fixed-size value.
		this(propertyType, new byte[] {value});
	}

	public Property(PropertyType propertyType, byte[] value)
	{
		this(propertyType, (Object) value);
	}

	public Property(PropertyType propertyType, SizedBlob value)
	{
		this(propertyType, (Object) value);
	}

	public Property(PropertyType propertyType, long count)
	{
		// Boxed so toBytes and getSize can tell a count from raw bytes; it is written as 4 bytes.
		this(propertyType, (Object) Long.valueOf(count));
	}

	public Property(PropertyType propertyType, PropertySet value)
	{
		this(propertyType, (Object) value);
	}

	public Property(PropertyType propertyType, PropertyList value)
	{
		this(propertyType, (Object) value);
	}

	/**
	 * The runtime class of the value alone decides how it is sized and written.
	 */
	private Property(PropertyType propertyType, Object value)
	{
		this.propertyType = propertyType;
		this.value = value;
	}

	public PropertyType getPropertyType()
	{
		return propertyType;
	}

	public boolean isBoolValue()
	{
		return propertyType.isBoolValue();
	}

	public boolean isFixedSizeNumber()
	{
		int type = propertyType.getType();
		return type >= 3 && type <= 6;
	}

	/**
	 * True for a value stored as a length followed by its bytes (type 7): text, guids, arrays of
	 * numbers.
	 */
	public boolean isStreamValue()
	{
		return propertyType.getType() == 7;
	}

	public boolean isMultiValue()
	{
		int type = propertyType.getType();
		return type == 9 || type == 11 || type == 13;
	}

	/**
	 * The raw bytes of a fixed-size value or of a blob; empty for other types.
	 */
	public byte[] getBytes()
	{
		if (value instanceof byte[])
		{
			return (byte[]) value;
		}
		if (value instanceof SizedBlob)
		{
			return ((SizedBlob) value).getData();
		}
		return new byte[0];
	}

	/**
	 * The number of ids an array property takes from its stream: the stored count for the array
	 * types, 1 for the single id types, 0 otherwise.
	 */
	public long getIntegerValue()
	{
		if (value instanceof Long)
		{
			return (Long) value;
		}
		int type = propertyType.getType();
		// Types 8, 10 and 12 take one id each without a stored count; a type 9 property built with
		// 3 takes three.
		return type == 8 || type == 10 || type == 12 ? 1 : 0;
	}

	public long getValue()
	{
		return getIntegerValue();
	}

	public SizedBlob getLengthPrefixedValue()
	{
		// Plain bytes are wrapped as a blob whose size is their length; a property without a value
		// gives an empty blob.
		return value instanceof SizedBlob ? (SizedBlob) value : new SizedBlob(getBytes().length, getBytes());
	}

	public SizedBlob getBinaryValue()
	{
		return getLengthPrefixedValue();
	}

	public PropertySet getArrayValue()
	{
		// Only for a property built with a PropertySet; any other value fails the cast, and no
		// value gives null.
		return (PropertySet) value;
	}

	public PropertyList getPropertySet()
	{
		// Only for a property built with a PropertyList; any other value fails the cast, and no
		// value gives null.
		return (PropertyList) value;
	}

	/**
	 * Length of the value's bytes in the property set's data.
	 */
	public long getSize()
	{
		if (value instanceof byte[])
		{
			return ((byte[]) value).length;
		}
		if (value instanceof SizedBlob)
		{
			return ((SizedBlob) value).getSize();
		}
		if (value instanceof Long)
		{
			// A count takes 4 bytes though it is held as a long.
			return 4;
		}
		if (value instanceof PropertySet)
		{
			return ((PropertySet) value).getSize();
		}
		if (value instanceof PropertyList)
		{
			return ((PropertyList) value).getSize();
		}
		return 0;
	}

	/**
	 * The value's bytes as they follow the ids in the property set's data.
	 */
	public byte[] toBytes()
	{
		if (value instanceof byte[])
		{
			// A copy, so callers cannot change the stored bytes through it.
			return ((byte[]) value).clone();
		}
		if (value instanceof SizedBlob)
		{
			return ((SizedBlob) value).toBytes();
		}
		if (value instanceof Long)
		{
			long count = (Long) value;
			// Low 32 bits, little-endian: a count of 258 gives 02 01 00 00.
			return new byte[] {(byte) count, (byte) (count >>> 8), (byte) (count >>> 16), (byte) (count >>> 24)};
		}
		if (value instanceof PropertySet)
		{
			return ((PropertySet) value).toBytes();
		}
		if (value instanceof PropertyList)
		{
			return ((PropertyList) value).toBytes();
		}
		return new byte[0];
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Property))
		{
			return false;
		}
		Property other = (Property) obj;
		// Compares the written bytes, so a single byte equals a one-byte array, and a count of 0
		// equals four zero bytes of the same type.
		return propertyType.equals(other.propertyType) && Arrays.equals(toBytes(), other.toBytes());
	}

	@Override
	public int hashCode()
	{
		// Hashes the same bytes equals compares, keeping the two consistent.
		return propertyType.hashCode() * 31 + Arrays.hashCode(toBytes());
	}

	@Override
	public String toString()
	{
		return propertyType + " (" + getSize() + " bytes)";
	}
}
