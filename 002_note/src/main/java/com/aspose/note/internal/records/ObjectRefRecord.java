/*
 * Holds a record header, one ObjectId reference and an offset, set once by the constructor.
 * computeSize adds a fixed amount to the header size, toBytes writes header, reference and offset
 * in that order, and equals compares the same three values.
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
 Record for object reference.
*/
public final class ObjectRefRecord extends Record<ObjectRefRecord>
{
	private ObjectId reference;
	/**
	 * Stored as a long and written through BinaryUtil.toBytesUnsigned rather than
	 * BinaryUtil.getBytes.
	 */
	private long offset;
	
	public ObjectRefRecord(RecordHeader header, ObjectId reference, long offset)
	{
		super(header);

		this.setReference(reference);
		this.setOffset(offset);
	}
	
	/**
	 * Gets source of reference.
	*/
	public ObjectId getReference()
	{
		return this.reference;
	}
	
	/**
	 * Sets source of reference.
	*/
	private void setReference(ObjectId value)
	{
		this.reference = value;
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
		// A fixed 24 is added to the header size, and both the size and the sum pass through
		// Casts.cast with UINT32; a header size of 16 gives 40.
		return Casts.cast(Casts.cast(this.getHeader().getSize(), Casts.UINT32) + 24L, Casts.UINT32);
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
	 * The order header, reference, offset fixes the layout; a null reference stored by the
	 * constructor throws NullPointerException here.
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
	 * Null gives false and the same instance gives true. Otherwise the header, the reference and
	 * the offset, compared with LongHelper.areEqual, must all match.
	 */
	public boolean isEqualTo(ObjectRefRecord other)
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
	
	/**
	 * Because the class is final, only an ObjectRefRecord reaches isEqualTo, so its type check
	 * always passes on this path; any other object goes to super.equals.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ObjectRefRecord)
		{
			return isEqualTo((ObjectRefRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
