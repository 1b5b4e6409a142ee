/*
 * Pairs a record header with a single ObjectId reference. Its size is not a fixed number: it comes
 * from the header size plus the reference's own getSize. accept has an empty body, so a
 * NodeVisitor walking the records gets no visit call for this one.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 Record for object reference.
*/
public final class ReferenceRecord extends Record<ReferenceRecord>
{
	private ObjectId reference;
	
	public ReferenceRecord(RecordHeader header, ObjectId reference)
	{
		super(header);

		this.setReference(reference);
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
	 * Returns size of the node in bytes.
	 * 
	 * @return  size of the node in bytes.
	*/
	@Override
	public long computeSize()
	{
		// Both sizes are converted with Casts.cast to UINT32, added, and converted again; a header
		// size of 16 and a reference size of 20 give 36.
		return Casts.cast(Casts.cast(this.getHeader().getSize(), Casts.UINT32) + Casts.cast(this.getReference().getSize(), Casts.UINT32), Casts.UINT32);
	}
	/**
	 * Accepts visitor.
	 * 
	 * @param visitor  Visitor.
	*/
	@Override
	public void accept(NodeVisitor visitor)
	{
	}
	
	/**
	 * Only the header bytes and then the reference bytes are written; a null reference throws
	 * NullPointerException here.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> stream = new List<Byte>();
		
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
		stream.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getReference().toBytes())));

		return CollectionHelper.toByteArray((IGenericList<Byte>) stream);
	}
	
	/**
	 * Null gives false and the same instance gives true; otherwise the header and the reference
	 * must both match.
	 */
	public boolean isEqualTo(ReferenceRecord other)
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
		return (this.getHeader().isEqualTo(other.getHeader()) && this.getReference().isEqualTo(other.getReference()));
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ReferenceRecord)
		{
			return isEqualTo((ReferenceRecord)obj);
		} 
		
		return super.equals(obj);
	}
}
