/*
 * Writes a record header, a source ObjectId, an int count and a target ObjectId, in that order,
 * and compares two records on those four values. Every value is set once by the constructor
 * through private setters.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 Record with object reference.
*/
public final class ReferenceCountRecord extends Record<ReferenceCountRecord>
{
	private ObjectId source;
	/**
	 * Placed between the two ids in the output, written through BinaryUtil.getBytes as an int.
	 */
	private int count;
	private ObjectId target;
	
	public ReferenceCountRecord(RecordHeader header, ObjectId source, int count, ObjectId target)
	{
		super(header);

		this.setSource(source);
		this.setCount(count);
		this.setTarget(target);
	}
	
	/**
	 * Gets source of reference.
	*/
	public ObjectId getSource()
	{
		return this.source;
	}
	
	/**
	 * Sets source of reference.
	*/
	private void setSource(ObjectId value)
	{
		this.source = value;
	}
	
	/**
	 * Gets count.
	*/
	public int getCount()
	{
		return this.count;
	}
	
	/**
	 * Sets count.
	*/
	private void setCount(int value)
	{
		this.count = value;
	}
	
	/**
	 * Gets target of reference.
	*/
	public ObjectId getTarget()
	{
		return this.target;
	}

	/**
	 * Sets target of reference.
	*/
	private void setTarget(ObjectId value)
	{
		this.target = value;
	}
	
	/**
	 * Returns size of the node in bytes.
	 * 
	 * @return  size of the node in bytes.
	*/
	@Override
	public long computeSize()
	{
		// The header size is masked to an unsigned 32-bit value, 44 is added, and the sum is
		// masked again, since + binds tighter than &. A header size of 0xFFFFFFF0 gives
		// 4294967324, which wraps to 28.
		return (this.getHeader().getSize() & 0xffffffffL) + 44L & 0xffffffffL;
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
	 * The order header, source, count, target fixes the layout; a null source or target throws
	 * NullPointerException here.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> stream = new List<Byte>();
		
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getSource().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(BinaryUtil.getBytes(this.getCount()))));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getTarget().toBytes())));

		return CollectionHelper.toByteArray((IGenericList<Byte>) stream);
	}
	
	/**
	 * Null gives false and the same instance gives true; otherwise header, source, count and
	 * target must all match, with && stopping at the first difference.
	 */
	public boolean isEqualTo(ReferenceCountRecord other)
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
		return (this.getHeader().isEqualTo(other.getHeader()) && this.getSource().isEqualTo(other.getSource()) && IntParser.areEqual(this.getCount(), other.getCount()) && this.getTarget().isEqualTo(other.getTarget()));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ReferenceCountRecord)
		{
			return isEqualTo((ReferenceCountRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
