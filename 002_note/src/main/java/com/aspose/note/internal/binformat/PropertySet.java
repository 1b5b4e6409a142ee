package com.aspose.note.internal.binformat;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.io.ByteArrayOutputStream;

/**
 * The value of an array-of-property-values property: the number of elements (32 bits), the id
 * of their type (a property set id) and the property sets themselves.
 */
public class PropertySet
{
	private final long count;

	private final PropertyType propertyType;

	private final List<Property> properties;

	public PropertySet()
	{
		// An empty array: count 0, type 17 for nested property sets, no elements.
		this(0, new PropertyType(0, (byte) 17), new List<Property>());
	}

	public PropertySet(long count, PropertyType propertyType, IGenericList<Property> properties)
	{
		this.count = count;
		this.propertyType = propertyType;
		this.properties = new List<Property>(properties);
	}

	public long getCount()
	{
		return count;
	}

	public PropertyType getPropertyType()
	{
		return propertyType;
	}

	/**
	 * One property per element; each holds the element's property set.
	 */
	public List<Property> getProperties()
	{
		return properties;
	}

	public long getSize()
	{
		long size = 4;
		// With no elements only the 4-byte count is stored; the type id is left out, as in
		// toBytes.
		if (count > 0)
		{
			// Two elements of 10 bytes each give 4 + 4 + 20 = 28.
			size += propertyType.getSize();
			for (Property property : properties)
			{
				size += property.getSize();
			}
		}
		return size;
	}

	public byte[] toBytes()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < 4; i++)
		{
			// Low 32 bits of the count, little-endian.
			out.write((int) (count >>> (8 * i)) & 0xFF);
		}
		// Must match getSize: the type id and elements are written only when the count is above
		// zero.
		if (count > 0)
		{
			out.writeBytes(propertyType.toBytes());
			for (Property property : properties)
			{
				out.writeBytes(property.toBytes());
			}
		}
		return out.toByteArray();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PropertySet))
		{
			return false;
		}
		PropertySet other = (PropertySet) obj;
		return other.count == count && other.propertyType.equals(propertyType) && other.properties.equals(properties);
	}

	@Override
	public int hashCode()
	{
		// The type is left out of the hash; equal sets still hash alike.
		return (int) count * 31 + properties.hashCode();
	}
}
