/*
 * Packs a property's index, type and flag into one 32-bit header: 26 index bits, 5 type bits and 1
 * flag bit fill exactly 4 bytes. toBytes writes the fields through a BitWriter onto a BitArray in
 * that order, then copies the bits back into the byte array. Two headers are equal when all three
 * fields match, and the static isEqual and isNotEqual also handle null on either side.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectExt;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.system.collections.BitArray;

public class PropertyHeader implements BinaryConvertible, Copyable<PropertyHeader>
{
	private int index;

	public final int getIndex()
	{
		return index;
	}

	private void setIndex(int value)
	{
		index = value;
	}

	private byte type;

	public final byte getType()
	{
		return type;
	}

	private void setType(byte value)
	{
		type = value;
	}

	private boolean flag;

	public final boolean getFlag()
	{
		return flag;
	}

	private void setFlag(boolean value)
	{
		flag = value;
	}

	/**
	 * The type is kept in a byte, but only values 0 to 31 fit the 5 bits it gets in toBytes.
	 */
	public PropertyHeader(int index, byte type, boolean flag)
	{
		this.setIndex(index);
		this.setType(type);
		this.setFlag(flag);
	}

	public PropertyHeader(int index, byte type)
	{
		this.setIndex(index);
		this.setType(type);
		this.setFlag(false);
	}

	@Override
	public final long getSize()
	{
		// same as sizeof(uint)
		return 4L;
	}

	@Override
	public byte[] toBytes()
	{
		// The array starts as all zeros, so any bit the writer does not set stays 0.
		byte[] result = new byte[4];

		BitArray bits = new BitArray(result);

		BitWriter writer = new BitWriter(bits);
		writer.writeLong(getIndex(), PropertyHeader.INDEX_BITS);
		writer.writeLong(Casts.toLong(getType(), Casts.BYTE), PropertyHeader.TYPE_BITS);
		writer.writeBit(getFlag());

		// The written bits are copied back so the returned array holds what the writer produced.
		bits.copyTo(ArrayConverter.wrap(result), 0);

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectExt.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExt.referenceEquals(this, obj))
		{
			return true;
		}
		// The runtime types must match exactly, so an instance of a subclass never equals a plain
		// PropertyHeader.
		if (!ObjectExt.getType(obj).isSameAs(ObjectExt.getType(this)))
		{
			return false;
		}
		return this.isEqualTo((PropertyHeader)obj);
	}

	public static boolean isEqual(PropertyHeader a, PropertyHeader b)
	{
		if (ObjectExt.referenceEquals(a, null))
		{
			return ObjectExt.referenceEquals(b, null);
		}
		return a.isEqualTo(b);
	}

	public static boolean isNotEqual(PropertyHeader a, PropertyHeader b)
	{
		if (ObjectExt.referenceEquals(a, null))
		{
			return !ObjectExt.referenceEquals(b, null);
		}
		return !a.isEqualTo(b);
	}

	/**
	 Returns a {@value true} value if two {@link PropertyHeader} objects are equal.

	 @param other An object to be compared to the current instance.

	 @return {@value true} if two instances of {@link PropertyHeader} are equal; otherwise {@value false}.

	*/
	public boolean isEqualTo(PropertyHeader other)
	{
		if (ObjectExt.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectExt.referenceEquals(this, other))
		{
			return true;
		}
		return (getIndex() == other.getIndex()) && (getType() == other.getType()) && BooleanHelper.areEqual(getFlag(), other.getFlag());
	}

	@Override
	public int hashCode()
	{
		// For index 1 and type 7 the first step gives 397 XOR 7 = 394; that is then multiplied by
		// 397 and XORed with the flag's hash.
		return ((getIndex() * 397) ^ getType()) * 397 ^ BooleanHelper.getHashCode(getFlag());
	}

	@Override
	public String toString()
	{
		return StringHelper.EMPTY;
	}

	/**
	 * The index bits and type bits plus the single flag bit add up to 32.
	 */
	private static final int INDEX_BITS = 26;
	private static final int TYPE_BITS = 5;
}
