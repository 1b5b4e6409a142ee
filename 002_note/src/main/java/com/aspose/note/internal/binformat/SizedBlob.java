/*
 * Pairs a byte array with a separately supplied stored size and serializes them as the size
 * followed by the raw bytes. getSize reports 4 header bytes plus the actual array length, not the
 * stored size. Equality compares the stored size as unsigned 32-bit plus the bytes element by
 * element. hashCode combines the same two inputs. The static isEqual and isNotEqual helpers add
 * null handling and treat two nulls as equal.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import java.util.Arrays;

public class SizedBlob implements Equatable<SizedBlob>, BinaryRecord
{
	private static final long HEADER_SIZE = 4l;
	public static final long MAX_SIZE = 1073741824l;

	public long getStoredSize()
	{
		return (size);
	}

	private void setSize(long value)
	{
		size = value;
	}

	private long size;

	/**
	 * Returns the same array reference as getData, so changes made through it alter the blob's
	 * bytes.
	 */
	public byte[] toByteArray()
	{
		return getData();
	}

	public byte[] getData()
	{
		return data;
	}

	private void setData(byte[] value)
	{
		data = value;
	}

	private byte[] data;

	/**
	 * Size and data are stored as given; nothing relates the size value to data.length.
	 */
	public SizedBlob(long size, byte[] data)
	{
		setSize(size);
		setData(data);
	}

	@Override
	public long getSize()
	{
		// For example, a 10-byte array gives 4 + 10 = 14, whatever the stored size value is.
		return Casts.toUInt32(Casts.toUInt32(HEADER_SIZE, Casts.UINT32) + Casts.toUInt32(Casts.toUInt32(ArrayFactory.fromArray(getData()).getLength(), Casts.INT64), Casts.UINT32), Casts.UINT32);
	}

	@Override
	public byte[] toBytes()
	{
		// The capacity is preset to the total byte count so the list does not grow while filling.
		List<Byte> block = new List<Byte>(Casts.toInt32(getSize(), Casts.UINT32));

		// The stored size is written first, then the data bytes in order.
		block.addRange(ArrayFactory.toEnumerable(ArrayFactory.fromArray(BinaryUtil.toBytes(getStoredSize()))));

		block.addRange(ArrayFactory.toEnumerable(ArrayFactory.fromArray(getData())));

		return CollectionHelper.toArray((IGenericList<Byte>)block);
	}



	public boolean isEqualTo(SizedBlob other)
	{
		if (ReflectionHelper.referenceEquals(this, other))
		{
			return true;
		}

		if (ReflectionHelper.referenceEquals(null, other))
		{
			return false;
		}


		return Casts.toUInt32(getStoredSize(), Casts.UINT32) == Casts.toUInt32(other.getStoredSize(), Casts.UINT32) &&
			   CollectionHelper.sequenceEqual(ArrayFactory.toEnumerable(ArrayFactory.fromArray(getData())), ArrayFactory.toEnumerable(ArrayFactory.fromArray(other.getData())));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ReflectionHelper.referenceEquals(null, obj))
		{
			return false;
		}
		// The runtime classes must match exactly, so an instance of a subclass is not equal to a
		// plain SizedBlob.
		if (!ReflectionHelper.getType(obj).isEqual(ReflectionHelper.getType(this)))
		{
			return false;
		}

		return this.isEqualTo((SizedBlob)obj);
	}

	public static boolean isEqual(SizedBlob l, SizedBlob r)
	{
		// A null left side equals only a null right side; a non-null left side delegates to
		// isEqualTo, which returns false for a null right.
		if (ReflectionHelper.referenceEquals(l, null))
		{
			return ReflectionHelper.referenceEquals(r, null);
		}

		return l.isEqualTo(r);
	}

	public static boolean isNotEqual(SizedBlob l, SizedBlob r)
	{
		if (ReflectionHelper.referenceEquals(l, null))
		{
			return !ReflectionHelper.referenceEquals(r, null);
		}

		return !l.isEqualTo(r);
	}

	@Override
	public String toString()
	{
		// Shows only the stored size, for example Size=10, and prints none of the data.
		return StringFormatter.format(CultureInfo.getInvariantCulture(), "Size={0}", new Object[] { getStoredSize() });
	}

	@Override
	public int hashCode()
	{
		// 397 spreads the size bits before mixing in the content-based array hash, so equal
		// contents hash the same.
		return (Casts.toInt32(getStoredSize(), Casts.UINT32) * 397) ^ (getData() != null ? Arrays.hashCode(getData()) : 0);
	}
}
