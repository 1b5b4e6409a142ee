/*
 * Pairs a record header with one ObjectId reference and an offset. Its size rule and byte layout
 * match ObjectRefRecord in this package: header, reference, unsigned offset.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 Record for long reference.
*/
public final class LongRefRecord extends Record<LongRefRecord>
{
	private ObjectId reference;
	/**
	 * Kept as a long, written through BinaryUtil.toBytesUnsigned and compared with
	 * LongHelper.areEqual.
	 */
	private long offset;
	
	public LongRefRecord(RecordHeader header, ObjectId reference, long offset)
	{
		super(header);
		
		this.setReference(reference);
		this.setOffset(offset);
	}
	
	public ObjectId getReference()
	{
		return this.reference;
	}
	
	private void setReference(ObjectId value)
	{
		this.reference = value;
	}
	
	public long getOffset()
	{
		return this.offset;
	}
	
	private void setOffset(long value)
	{
		this.offset = value;
	}
	
	/**
	 * A fixed 24 is added to the header size, with Casts.cast to UINT32 on both the size and the
	 * sum; a header size of 16 gives 40.
	 */
	@Override
	public long computeSize()
	{
		return Casts.cast(Casts.cast(this.getHeader().getSize(), Casts.UINT32) + 24L, Casts.UINT32);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * Header bytes come first, then the reference, then the offset; a null reference throws
	 * NullPointerException here.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> stream = new List<Byte>();
		
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getReference().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(BinaryUtil.toBytesUnsigned(this.getOffset()))));

		return CollectionHelper.toByteArray((IGenericList<Byte>) stream);
	}
	
	/**
	 * Null gives false and the same instance gives true; otherwise header, reference and offset
	 * must all match.
	 */
	public boolean isEqualTo(LongRefRecord other)
	{
		if (ReflectionHelper.referenceEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.referenceEquals(this, other))
		{
			return true;
		}
		if (!(ReflectionHelper.getType(this).isSameAs(ReflectionHelper.getType(other)))) 
		{ 
			return false; 
		}
		return (this.getHeader().isEqualTo(other.getHeader()) && this.getReference().isEqualTo(other.getReference()) && LongHelper.areEqual(this.getOffset(), other.getOffset()));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof LongRefRecord)
		{
			return isEqualTo((LongRefRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
