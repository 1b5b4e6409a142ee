/*
 * Writes a record header, one ObjectId and an int count as bytes, and compares two such records
 * field by field.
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
 Indexed record.
*/
public final class IndexedRecord extends Record<IndexedRecord>
{
	private ObjectId source;
	/**
	 * Written through BinaryUtil.getBytes as an int and compared with IntParser.areEqual.
	 */
	private int count;
	
	public IndexedRecord(RecordHeader header, ObjectId source, int count)
	{
		super(header);
		this.setSource(source);
		this.setCount(count);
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
	 * Returns size of the node in bytes.
	 * 
	 * @return  size of the node in bytes.
	*/
	@Override
	public long computeSize()
	{
		// The header size is read as an unsigned 32-bit value, 24 is added, and the sum is masked
		// again, because + binds tighter than &. A header size of 0xFFFFFFF0 gives 4294967304,
		// which the mask wraps to 8.
		return (this.getHeader().getSize() & 0xffffffffL) + 24L & 0xffffffffL;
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
	 * Output is header, source id, then count; a null source throws NullPointerException here.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> stream = new List<Byte>();
		
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getSource().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(BinaryUtil.getBytes(this.getCount()))));

		return CollectionHelper.toByteArray((IGenericList<Byte>) stream);
	}
	
	/**
	 * Null gives false and the same instance gives true; otherwise header, source and count must
	 * all be equal.
	 */
	public boolean isEqualTo(IndexedRecord other)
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
		return (this.getHeader().isEqualTo(other.getHeader()) && this.getSource().isEqualTo(other.getSource()) && IntParser.areEqual(this.getCount(), other.getCount()));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof IndexedRecord)
		{
			return isEqualTo((IndexedRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
