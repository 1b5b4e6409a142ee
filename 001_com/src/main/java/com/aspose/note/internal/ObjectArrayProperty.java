package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * The value of a property of type 16: a 32-bit element count, the one header that all elements
 * share (type 17), then each element's property set.
 */
public class ObjectArrayProperty implements BinaryConvertible
{
	private final long count;

	private final PropertyHeader elementId;

	private final IGenericList<Property> items;

	public ObjectArrayProperty(long count, PropertyHeader elementId, IGenericList<Property> items)
	{
		this.count = count;
		this.elementId = elementId;
		this.items = items;
	}

	public final long getCount()
	{
		return count;
	}

	public final PropertyHeader getElementId()
	{
		return elementId;
	}

	public final IGenericList<Property> getItems()
	{
		return items;
	}

	/**
	 * The count and the shared header, 4 bytes each, plus the property sets of the elements (the
	 * element header is not repeated).
	 */
	@Override
	public long getSize()
	{
		// 8 covers the count and the shared header. For example, element property sets of 10 and 6
		// bytes give 8 + 16 = 24.
		long result = 8L;
		// items must be non-null here and in toBytes and toString; only hashCode allows null.
		for (Property item : getItems())
		{
			result += item.getPropertySetValue().getSize();
		}
		return result;
	}

	@Override
	public byte[] toBytes()
	{
		List<byte[]> parts = new List<byte[]>();
		// The parts go out as count, shared header, then element property sets, matching getSize.
		parts.addItem(BitConverter.toBytes(getCount()));
		parts.addItem(getElementId().toBytes());
		for (Property item : getItems())
		{
			parts.addItem(item.getPropertySetValue().toBytes());
		}
		return CollectionHelper.concat(parts.toArray(new byte[0][]));
	}

	/**
	 * Null-aware comparison: two nulls are equal, and null is never equal to non-null.
	 */
	public static boolean isEqual(ObjectArrayProperty a, ObjectArrayProperty b)
	{
		if (ObjectUtil.referenceEquals(a, null))
		{
			return ObjectUtil.referenceEquals(b, null);
		}
		return a.equals(b);
	}

	@Override
	public boolean equals(Object obj)
	{
		ObjectArrayProperty other = Casts.as(obj, ObjectArrayProperty.class);
		if (other == null)
		{
			return false;
		}
		// Count, shared header and items must all match, and the items are compared as
		// collections.
		return getCount() == other.getCount() && PropertyHeader.isEqual(getElementId(), other.getElementId())
			&& CollectionHelper.equalsCollections(getItems(), other.getItems());
	}

	@Override
	public int hashCode()
	{
		// Combines the same three fields that equals compares in a long, then keeps the low 32
		// bits.
		long result = getCount();
		result = result * 397 ^ (getElementId() != null ? getElementId().hashCode() : 0);
		result = result * 397 ^ (getItems() != null ? getItems().hashCode() : 0);
		return (int) result;
	}

	@Override
	public String toString()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();
		for (Property item : getItems())
		{
			// Each item goes on its own line; the replace below indents every line by one tab.
			sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), "\r\n{0}", new Object[]{item}));
		}
		return StringHelper.format(CultureInfo.getInvariantCulture(), "<ObjectArrayProperty>{0}\r\n</ObjectArrayProperty>",
			new Object[]{sb.replace("\r\n", "\r\n\t")});
	}
}
