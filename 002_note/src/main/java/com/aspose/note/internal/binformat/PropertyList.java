package com.aspose.note.internal.binformat;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.io.ByteArrayOutputStream;

/**
 * A property set as stored: the count of properties (16 bits), their ids, then the data of the
 * properties in the same order.
 */
public class PropertyList
{
	private final int count;

	private final List<Property> properties;

	public PropertyList(IGenericList<Property> properties)
	{
		this(properties.size(), properties);
	}

	public PropertyList(long count, IGenericList<Property> properties)
	{
		// The stored count may differ from the list size and is narrowed to int; only its low 16
		// bits are written.
		this.count = (int) count;
		this.properties = new List<Property>(properties);
	}

	public int getCount()
	{
		return count;
	}

	public List<Property> getProperties()
	{
		return properties;
	}

	/**
	 * The properties in stored order.
	 */
	public List<Property> getPosition()
	{
		return properties;
	}

	public long getSize()
	{
		// 2 bytes of count, then per property a 4-byte id and its data.
		long size = 2;
		for (Property property : properties)
		{
			size += property.getPropertyType().getSize() + property.getSize();
		}
		return size;
	}

	public byte[] toBytes()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Little-endian 16 bits: a count of 300 writes 2C 01.
		out.write(count & 0xFF);
		out.write((count >>> 8) & 0xFF);
		for (Property property : properties)
		{
			out.writeBytes(property.getPropertyType().toBytes());
		}
		// All ids come before any data, in the same order, so this loop must follow the id loop.
		for (Property property : properties)
		{
			out.writeBytes(property.toBytes());
		}
		return out.toByteArray();
	}

	public static boolean areEqual(PropertyList a, PropertyList b)
	{
		if (a == b)
		{
			return true;
		}
		// Two nulls are equal through a == b; a single null never is.
		return a != null && b != null && a.count == b.count && a.properties.equals(b.properties);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof PropertyList && areEqual(this, (PropertyList) obj);
	}

	@Override
	public int hashCode()
	{
		// The count is left out of the hash, which still agrees with equals.
		return properties.hashCode();
	}

	@Override
	public String toString()
	{
		return "<PropertySet count=" + count + " " + properties + ">";
	}
}
