/*
 * Holds a compact id made of a one-byte kind and a number, which toBytes packs into 4 bytes
 * through a BitWriter over a bit array. The kind is written as a byte and then the number as 24
 * bits. copy, clone, Clone and create all return a new instance with the same fields. getValue,
 * getId, getCompactId and getReference return this instance itself. equals needs an ObjectId with
 * the same kind and number.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayUtils;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.core.CountHelper;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.runtime.Operators;
import com.aspose.note.internal.functional.Struct;
import com.aspose.note.internal.layout.BitWriter;
import com.aspose.note.system.collections.BitArray;

public class ObjectId extends Struct implements Equatable<ObjectId>, BinaryRecord
{
	public byte kind;

	/**
	 * toBytes writes only 24 bits for it, which holds values from 0 to 16777215.
	 */
	public long number;

	public ObjectId()
	{
	}

	public ObjectId(byte kind, long number)
	{
		                           this.kind = kind;
		this.number = number;
	}

	@Override
	public long getSize()
	{
		// 8 bits of kind plus 24 bits of number.
		return 4;

	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((ObjectId) obj);
	}

	@Override
	public byte[] toBytes()
	{

		byte[] result = new byte[4];
		BitArray array = new BitArray(result);
		BitWriter writer = new BitWriter(array);
		writer.writeByte(kind);
		// the number occupies the remaining 24 bits
		writer.writeBits(number, 24);
		// The bits the writer set are copied back into result before it is returned.
		array.copyTo(ArrayUtils.wrap(result), 0);
		return result;
	}

	public boolean isEqualTo(ObjectId obj)
	{

		// obj is dereferenced without a null check, so callers here and in areEqual must pass
		// non-null ids.
		return ByteHelper.areEqual(this.kind, obj.kind) && CountHelper.areEqual(this.number, obj.number);
	}

	@Override
	public java.lang.String toString()
	{

		// Shows the number before the kind.
		return StringFormatter.format(CultureInfo.getInvariantCulture(), "<CompactId {0};{1}>", new Object[]{Operators.box(this.number), Operators.box(this.kind)});
	}

	/**
	 * Overwrites both fields of the target in place.
	 */
	public void copyTo(ObjectId obj)
	{
		obj.kind = this.kind;
		obj.number = this.number;
	}

	public ObjectId copy()
	{
		return new ObjectId(kind, number);
	}

	/**
	 * The same compact id; readers reach it under these names.
	 */
	public ObjectId getValue()
	{
		return this;
	}

	public ObjectId getId()
	{
		return this;
	}

	public ObjectId getCompactId()
	{
		return this;
	}

	public ObjectId getReference()
	{
		return this;
	}

	/**
	 * Returns a new instance, unlike the getters above, which return this.
	 */
	public ObjectId create()
	{
		return copy();
	}

	@Override
	public java.lang.Object clone()
	{

		return copy();
	}

	private boolean valuesEqual(ObjectId obj)
	{

		return obj.kind == this.kind && obj.number == this.number;
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{

		if (ReflectionHelper.referenceEquals(null, obj))
		{

			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof ObjectId))
		{
			return false;
		}

		return valuesEqual(((ObjectId) obj));

	}

	public static boolean areEqual(ObjectId obj1, ObjectId obj2)
	{
		return obj1.isEqualTo(obj2);
	}

}
