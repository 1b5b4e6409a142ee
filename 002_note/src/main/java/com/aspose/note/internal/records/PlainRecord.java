package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ReflectionHelper;

/**
 Plain record.
*/
public final class PlainRecord extends Record<PlainRecord>
{
	public PlainRecord(RecordHeader header)
	{
		super(header);
	}
	
	/**
	 Returns size of the record in bytes.
	 
	 @return Size of the node in bytes.
	*/
	@Override
	public long computeSize()
	{
		// The record has no body, so its size is the header size alone.
		return this.getHeader().getSize();
	}
	/**
	 Accepts visitor.
	 
	 @param visitor Visitor.
	*/
	@Override
	public void accept(NodeVisitor visitor)
	{
	
	}
	
	@Override
	public byte[] toBytes()
	{
		// The serialized form is only the header bytes.
		return this.getHeader().toBytes();
	}
	
	public boolean isEqualTo(PlainRecord other)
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
		return (this.getHeader().isEqualTo(other.getHeader()));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof PlainRecord)
		{
			return isEqualTo((PlainRecord)obj);
		}
				
		return super.equals(obj);
	}
}
