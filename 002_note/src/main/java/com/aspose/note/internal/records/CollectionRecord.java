/*
 * Pairs a record header with an ObjectId and an offset, and sizes and writes them as header, id,
 * offset. Every path that reads or stores the id goes through create(), so callers get what
 * create() returns and never the stored field itself.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class CollectionRecord extends Record<CollectionRecord>
{
	/**
	 * The constructor replaces this initial value, calling create() on the argument and again
	 * inside setObjectId; a null argument throws NullPointerException at arrays.create().
	 */
	private ObjectId objectId = new ObjectId();
	private long offset;
	
	public CollectionRecord(RecordHeader header, ObjectId arrays, long offset)
	{
		super(header);

		this.setObjectId(arrays.create());
		this.setOffset(offset);
	}
	
	/**
	 * Gets a copy of the object id.
	*/
	public ObjectId getObjectId()
	{
		return this.objectId.create();
	}
	
	/**
	 * Sets the object id from a copy of the value.
	*/
	private void setObjectId(ObjectId value)
	{
		this.objectId = value.create();
	}
	
	/**
	 * Gets offset.
	*/
	public long getOffset()
	{
		return this.offset;
	}
	
	/**
	 * Sets offset.
	*/
	private void setOffset(long value)
	{
		this.offset = value;
	}
	
	/**
	 * Returns size of the node in bytes.
	 * 
	 * @return  size of the node in bytes.
	*/
	@Override
	public long computeSize()
	{
		// A fixed 8 is added to the header size, and both the size and the sum pass through
		// Casts.cast with UINT32; a header size of 16 gives 24.
		return Casts.cast(Casts.cast(this.getHeader().getSize(), Casts.UINT32) + 8L, Casts.UINT32);
	}
	/**
	 * Accepts visitor.
	 * 
	 * @param visitor  Visitor.
	*/
	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * Writes the header bytes, the id bytes from a create() result, and the offset through
	 * BinaryUtil.toBytesUnsigned, in that order.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> stream = new List<Byte>();
		
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getObjectId().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(BinaryUtil.toBytesUnsigned(this.getOffset()))));

		return CollectionHelper.toByteArray((IGenericList<Byte>) stream);
	}
	
	/**
	 * Null gives false and the same instance gives true. Otherwise header, id and offset must all
	 * match, and the other record's id goes through create() twice before it is compared.
	 */
	public boolean isEqualTo(CollectionRecord other)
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
		return (this.getHeader().isEqualTo(other.getHeader()) && this.getObjectId().isEqualTo(other.getObjectId().create()) && LongHelper.areEqual(this.getOffset(), other.getOffset()));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof CollectionRecord)
		{
			return isEqualTo((CollectionRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
