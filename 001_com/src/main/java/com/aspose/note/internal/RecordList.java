package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * A property set: a 16-bit property count, the 4-byte headers of all properties, then the values
 * of all properties in the same order (each as Property.getSize counts it, less its header).
 */
public class RecordList implements BinaryConvertible
{
	/**
	 * May differ from the list size when given explicitly; toBytes and equals use this count,
	 * getSize does not.
	 */
	private final int count;

	private final IGenericList<Property> properties;

	public RecordList(IGenericList<Property> properties)
	{
		this(properties.size(), properties);
	}

	/**
	 * The count is kept as given (the reader passes the count it read).
	 */
	public RecordList(int count, IGenericList<Property> properties)
	{
		this.count = count;
		this.properties = properties;
	}

	public final int getCount()
	{
		return count;
	}

	public final IGenericList<Property> getProperties()
	{
		return properties;
	}

	/**
	 * The 2-byte count plus every property's header and value.
	 */
	@Override
	public long getSize()
	{
		long result = 2L;
		for (Property property : getProperties())
		{
			result += property.getSize();
		}
		return result;
	}

	@Override
	public byte[] toBytes()
	{
		List<byte[]> parts = new List<byte[]>();
		parts.addItem(BitConverter.toBytes(getCount()));
		for (Property property : getProperties())
		{
			// Two passes: every header must come before every value, so headers and values are not
			// interleaved per property.
			parts.addItem(property.getId().toBytes());
		}
		for (Property property : getProperties())
		{
			parts.addItem(valueBytes(property));
		}
		return CollectionHelper.concat(parts.toArray(new byte[0][]));
	}

	/**
	 * The value of one property: the inline bytes of types 3 to 6, the data of type 7, a 32-bit
	 * value for types 9, 11 and 13, the array of type 16 and the nested set of type 17. Other
	 * types (the boolean in the header, object references) add nothing here.
	 */
	private static byte[] valueBytes(Property property)
	{
		switch (property.getId().getType())
		{
			case 3:
			case 4:
			case 5:
			case 6:
				return property.getBytesValue();
			case 7:
				return property.getFourBytesValue().toBytes();
			case 9:
			case 11:
			case 13:
				return BitConverter.toBytes(property.getIntegerValue());
			case 16:
				return property.getArrayValue().toBytes();
			case 17:
				return property.getPropertySetValue().toBytes();
			default:
				return new byte[0];
		}
	}

	/**
	 * Null-aware comparison: two nulls are equal, and null is never equal to non-null.
	 */
	public static boolean isEqual(RecordList a, RecordList b)
	{
		if (ObjectUtil.referenceEquals(a, null))
		{
			return ObjectUtil.referenceEquals(b, null);
		}
		// For a non-null a, equals returns false on a null b, so the result stays symmetric.
		return a.equals(b);
	}

	public static boolean areEqual(RecordList a, RecordList b)
	{
		return isEqual(a, b);
	}

	@Override
	public boolean equals(Object obj)
	{
		RecordList other = Casts.as(obj, RecordList.class);
		if (other == null)
		{
			return false;
		}
		// Counts must match as well as properties, so a set read with a count unlike its list size
		// differs from one rebuilt from the same list.
		return getCount() == other.getCount() && CollectionHelper.equalsCollections(getProperties(), other.getProperties());
	}

	@Override
	public int hashCode()
	{
		return getCount() * 397 ^ (getProperties() != null ? getProperties().hashCode() : 0);
	}

	@Override
	public String toString()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();
		for (Property property : getProperties())
		{
			sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), "\r\n{0}", new Object[]{property}));
		}
		// The replace indents every line of the properties by one tab, nested sets included, while
		// the closing tag stays unindented.
		return StringHelper.format(CultureInfo.getInvariantCulture(), "<PropertySet>{0}\r\n</PropertySet>",
			new Object[]{sb.replace("\r\n", "\r\n\t")});
	}
}
