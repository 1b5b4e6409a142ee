package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

/**
 * The value of a property of type 7: a 32-bit byte count followed by that many bytes.
 */
public class LengthPrefixedData implements BinaryConvertible
{
	private final long length;

	private final byte[] data;

	public LengthPrefixedData(long length, byte[] data)
	{
		this.length = length;
		this.data = data;
	}

	/**
	 * The count as stored; the reader and the factories give the length of the data.
	 */
	public final long getLength()
	{
		return length;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final byte[] getBytes()
	{
		return getData();
	}

	/**
	 * The 4-byte count plus the data.
	 */
	@Override
	public long getSize()
	{
		// Null data counts as zero bytes, leaving only the 4-byte count. For example, 10 data
		// bytes give 14.
		return 4L + (data == null ? 0 : data.length);
	}

	@Override
	public byte[] toBytes()
	{
		// Null data is written as no bytes, to match getSize.
		return CollectionHelper.concat(BitConverter.toBytes(getLength()), data == null ? new byte[0] : data);
	}

	/**
	 * Null-aware comparison: two nulls are equal, and null is never equal to non-null.
	 */
	public static boolean isEqual(LengthPrefixedData a, LengthPrefixedData b)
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
		LengthPrefixedData other = Casts.as(obj, LengthPrefixedData.class);
		if (other == null)
		{
			return false;
		}
		// The stored count is compared as well, so the same bytes with a different count are not
		// equal.
		return getLength() == other.getLength() && CollectionHelper.equalsBytes(getData(), other.getData());
	}

	@Override
	public int hashCode()
	{
		// Hashes the same two fields that equals compares, then keeps the low 32 bits.
		return (int) (getLength() * 397 ^ (getData() != null ? ArrayConverter.wrap(getData()).hashCode() : 0));
	}

	@Override
	public String toString()
	{
		// Shows only the count, not the data.
		return StringHelper.format(CultureInfo.getInvariantCulture(), "<LengthPrefixedData>\r\n\t{0}\r\n</LengthPrefixedData>",
			new Object[]{Casts.toObject(getLength())});
	}
}
