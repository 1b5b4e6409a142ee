/*
 * Holds a CompactId paired with a 32-bit value, written as the id's bytes followed by the value's
 * bytes. The id passes through copy() both in the constructor and in the getter. Equality compares
 * the ids and compares the values as unsigned 32-bit numbers.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public class ObjectInfoDependencyOverride32 implements BinaryConvertible, Copyable<ObjectInfoDependencyOverride32>
{
	/**
	 * This is the width getSize counts for the value field.
	 */
	public static final byte SIZE = 0x04;

	private CompactId guid = new CompactId();

	private long value;

	public ObjectInfoDependencyOverride32(CompactId guid, long value)
	{
		setGuid(guid.copy());
		setValue(value);
	}

	public CompactId getGuid()
	{
		return guid.copy();
	}

	private void setGuid(CompactId value)
	{
		guid = value.copy();
	}

	public long getValue()
	{
		return value;
	}

	private void setValue(long value)
	{
		this.value = value;
	}

	@Override
	public long getSize()
	{
		// The size is the id's size plus SIZE, masked to 32 bits. An id reporting 4 bytes gives 8.
		long size = Casts.maskLong(getGuid().getSize(), Casts.UINT32);
		size = Casts.maskLong(size + Casts.maskLong(SIZE, Casts.BYTE), Casts.UINT32);
		return size;
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getGuid().toBytes())));
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(BitConverter.toBytes(getValue()))));
		return CollectionHelper.toByteArray(result);
	}

	public boolean isEqualTo(ObjectInfoDependencyOverride32 other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		// The other side's id is passed through copy() before comparison, and the values are
		// compared as unsigned 32-bit numbers.
		return getGuid().isEqualTo(other.getGuid().copy()) && UInt32Helper.isEqual(getValue(), other.getValue());
	}
}
