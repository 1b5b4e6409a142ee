/*
 * Holds a CompactId paired with one index byte, written as the id's bytes followed by that single
 * byte. The id passes through copy() both when it is stored and when it is read back. Equality
 * compares the ids and the index values.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public class ObjectInfoDependencyOverride8 implements BinaryConvertible, Copyable<ObjectInfoDependencyOverride8>
{
	public static final byte SIZE = 0x01;
	private CompactId guid = new CompactId();

	private byte index;

	public ObjectInfoDependencyOverride8(CompactId guid, byte index)
	{
		setGuid(guid.copy());
		setIndex(index);
	}

	public CompactId getGuid()
	{
		return guid.copy();
	}


	private void setGuid(CompactId value)
	{
		guid = value.copy();
	}

	public byte getIndex()
	{
		return index;
	}

	private void setIndex(byte value)
	{
		index = value;
	}

	@Override
	public long getSize()
	{
		// The size is the id's size plus one byte for the index. An id reporting 4 bytes gives 5.
		long size = Casts.maskLong(getGuid().getSize(), Casts.UINT32);
		size = Casts.maskLong(size + Casts.maskLong(SIZE, Casts.BYTE), Casts.UINT32);
		return size;
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getGuid().toBytes())));
		// The index is appended as exactly one byte, which is what SIZE counts.
		result.addItem(getIndex());
		return CollectionHelper.toByteArray(result);
	}

	public boolean isEqualTo(ObjectInfoDependencyOverride8 other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		return getGuid().isEqualTo(other.getGuid().copy()) && ByteHelper.valuesEqual(getIndex(), other.getIndex());
	}
}
